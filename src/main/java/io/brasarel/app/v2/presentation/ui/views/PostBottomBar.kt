package io.brasarel.app.v2.presentation.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import io.brasarel.app.R
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable

/** The bar under a post's detail screen: its reactions, the link to its comments, share and forward. */
class PostBottomBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val reactions = action(R.id.postBarReactions)
    val comments = action(R.id.postBarComments)
    val share = action(R.id.postBarShare).apply { setText(R.string.post_bar_share) }
    val forward = action(R.id.postBarForward).apply { setText(R.string.post_bar_forward) }

    init {
        orientation = HORIZONTAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_base_contrast))
        setReactions(null)
        listOf(reactions, comments, share, forward).forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    }

    private fun action(id: Int) = TextView(context).apply {
        this.id = id
        gravity = Gravity.CENTER
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setTextColor(ContextCompat.getColor(context, R.color.brasarel_primary))
    }

    /** Shows the actions that the post's [options] allow. */
    fun setOptions(options: PostTable.Options) {
        reactions.isVisible = options.showReactions
        share.isVisible = options.allowSharing
    }

    fun setComments(show: Boolean, count: Int) {
        comments.isVisible = show
        comments.text = context.getString(R.string.post_bar_comments, count)
    }

    /** The user's own reaction to the post shown. */
    var ownReaction: ReactionsTable.Reaction? = null
        private set

    /** Shows the count of all reactions, selected when one of them is the user's own. */
    fun setReactions(table: ReactionsTable?) {
        ownReaction = table?.reactions?.own
        val count = table?.reactions?.run { like + love + haha + wow + sad + angry } ?: 0
        reactions.text = context.getString(R.string.post_bar_reactions, count)
        reactions.isSelected = table?.reactions?.own != null
    }
}
