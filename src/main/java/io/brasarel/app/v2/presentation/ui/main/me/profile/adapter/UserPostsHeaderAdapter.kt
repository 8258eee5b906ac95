/*
 * Draws one header row whose chips are rebuilt from the two state flows on every bind. While the
 * adapter is attached, the row is bound again whenever either flow changes. A chip tap either
 * opens a dialog or removes a type. A dialog choice goes through apply, which calls onApply and
 * then actions. Within this adapter the flows are only read, through value, so changes to the
 * filters depend on the callbacks.
 */
package io.brasarel.app.v2.presentation.ui.main.me.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.main.me.profile.models.DateRange
import io.brasarel.app.v2.presentation.ui.main.me.profile.utils.label
import io.brasarel.core.domain.enums.PostType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The one row above a user's posts with the filters as chips: the date range, which picks another range; each chosen
 * post type, which a tap removes; and the post types chip, which picks the types. A choice goes to [onApply], then to
 * [actions].
 */
class UserPostsHeaderAdapter(
    private val dateRange: MutableStateFlow<DateRange>,
    private val postTypes: MutableStateFlow<List<PostType>>,
    private val onApply: (DateRange, List<PostType>) -> Unit,
    private val onRemoveType: (PostType) -> Unit,
    private val actions: (DateRange, List<PostType>) -> Unit,
) : RecyclerView.Adapter<UserPostsHeaderAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val chips: LinearLayout = view.findViewById(R.id.filterChips)
    }

    /**
     * The job that redraws the row on filter changes; it lives from attach to detach.
     */
    private var watch: Job? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The job runs in the RecyclerView's view-tree lifecycle scope, and watch stays null when
        // no owner is found. Because both StateFlows always hold a value, combine emits at once,
        // so the row is redrawn as soon as collection starts.
        watch = recyclerView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            combine(dateRange, postTypes) { _, _ -> }.collect { notifyItemChanged(0) }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancelling stops the redraws after detach; a later attach starts a new job.
        watch?.cancel()
    }

    /**
     * There is always exactly one row, position 0, and that is the position notifyItemChanged(0)
     * targets.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.li_user_posts_header, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val context = holder.itemView.context
        // Chips are built afresh on every bind, so the old ones must be removed first or they pile
        // up.
        holder.chips.removeAllViews()
        fun chip(text: String, onClick: () -> Unit) = (LayoutInflater.from(context)
            .inflate(R.layout.li_user_posts_filter_chip, holder.chips, false) as TextView).also {
            it.text = text
            it.setOnClickListener { onClick() }
            holder.chips.addView(it)
        }
        // The dialog preselects the current range by its ordinal, which matches its index in
        // values(). Picking index 2 calls apply(ranges[2], current types) and closes the dialog
        // without an OK button.
        chip(context.getString(dateRange.value.label())) {
            val ranges = DateRange.values()
            AlertDialog.Builder(context)
                .setSingleChoiceItems(ranges.map { context.getString(it.label()) }.toTypedArray(), dateRange.value.ordinal) { dialog, which ->
                    apply(ranges[which], postTypes.value)
                    dialog.dismiss()
                }
                .show()
        }
        // Removing a type goes only to onRemoveType, not through apply, so actions is not called
        // for it.
        postTypes.value.forEach { type -> chip(context.getString(type.label()) + " ✕") { onRemoveType(type) } }
        chip(context.getString(R.string.profile_filter_types)) {
            val types = PostType.values()
            // checked holds one flag per PostType, in values() order. The toggles update it, and
            // OK keeps the types whose flag is set. With three types and only the first checked,
            // ticking the third gives [first, third]. Closing without OK applies nothing.
            val checked = types.map { it in postTypes.value }.toBooleanArray()
            AlertDialog.Builder(context)
                .setTitle(R.string.profile_filter_types)
                .setMultiChoiceItems(types.map { context.getString(it.label()) }.toTypedArray(), checked) { _, which, isChecked ->
                    checked[which] = isChecked
                }
                .setPositiveButton(android.R.string.ok) { _, _ -> apply(dateRange.value, types.filterIndexed { i, _ -> checked[i] }) }
                .show()
        }
    }

    /**
     * onApply runs before actions, with the same range and types.
     */
    private fun apply(range: DateRange, types: List<PostType>) {
        onApply(range, types)
        actions(range, types)
    }
}
