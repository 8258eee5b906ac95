/*
 * Shows a bottom sheet that forwards the post whose id came as the card_id argument, with
 * ForwardViewModel holding every choice. The spinner feeds selectChannel, the inner Targets
 * adapter draws the destinations and the pick, and the send button passes the typed message to
 * send. The send result shows a toast and then closes the sheet or enables sending again.
 */
package io.brasarel.app.v2.presentation.ui.forward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.brasarel.app.R
import io.brasarel.app.databinding.FragmentForwardBinding
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.v2.domain.entities.forward.ForwardDestination
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The sheet that forwards a post: a channel, then a chat or story of it, an optional message, and send. */
class ForwardSheatDialog : BottomSheetDialogFragment() {

    /**
     * Reads card_id when the view model is first used; a sheet made without arguments throws
     * there, so build it through show.
     */
    private val viewModel by viewModel<ForwardViewModel> { parametersOf(requireArguments().getLong(CARD_ID)) }
    private var binding: FragmentForwardBinding? = null
    private val targets = Targets()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentForwardBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.targetsList.layoutManager = LinearLayoutManager(requireContext())
        binding.targetsList.adapter = targets
        binding.forwardSend.setOnClickListener {
            // Disabled at once so a second tap can't start another send; it is enabled again when
            // the send fails, or by the collector below whenever it runs with a target picked.
            binding.forwardSend.isEnabled = false
            viewModel.send(binding.forwardMessage.text.toString())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            launch { viewModel.channels.collect { showChannels(binding, it) } }
            launch {
                // Each emission carries both list and pick: a null list shows the progress, an
                // empty one the no-targets text, and send is enabled only while a target is
                // picked.
                viewModel.destinations.combine(viewModel.selected) { list, selected -> list to selected }.collect { (list, selected) ->
                    binding.forwardLoadProgress.isVisible = list == null
                    binding.forwardNoTargets.isVisible = list?.isEmpty() == true
                    binding.forwardSend.isEnabled = selected != null
                    targets.show(list.orEmpty(), selected)
                }
            }
            // Collected in the outer coroutine after the two launches start; filterNotNull skips
            // the starting null so no toast shows before a send.
            viewModel.sent.filterNotNull().collect { result ->
                Toast.makeText(requireContext(), if (result.isSuccess) R.string.forward_sent else R.string.forward_failed, Toast.LENGTH_SHORT).show()
                if (result.isSuccess) dismiss() else binding.forwardSend.isEnabled = true
            }
        }
    }

    private fun showChannels(binding: FragmentForwardBinding, channels: List<Channel>) {
        binding.channelSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, channels.map { it.name })
        // Preselects the view model's channel, or the first row when it isn't listed, since
        // indexOfFirst gives -1 and that is raised to 0.
        binding.channelSpinner.setSelection(channels.indexOfFirst { it.id == viewModel.channelId }.coerceAtLeast(0))
        binding.channelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = viewModel.selectChannel(channels[position].id)
            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        // Also called directly; selectChannel ignores a repeat of the id it last took, so the
        // spinner's own report of the same channel won't reload. Falls back to the first channel,
        // then to the current id when there are none.
        viewModel.selectChannel(channels.firstOrNull { it.id == viewModel.channelId }?.id ?: channels.firstOrNull()?.id ?: viewModel.channelId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private inner class Targets : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var list: List<ForwardDestination> = emptyList()
        private var selected: ForwardDestination? = null

        fun show(list: List<ForwardDestination>, selected: ForwardDestination?) {
            this.list = list
            this.selected = selected
            notifyDataSetChanged()
        }

        override fun getItemCount() = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.li_forward_target, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val destination = list[position]
            (holder.itemView as TextView).text = destination.title
            holder.itemView.isSelected = destination == selected
            holder.itemView.setOnClickListener { viewModel.select(destination) }
        }
    }

    companion object {
        private const val CARD_ID = "card_id"

        fun show(fragmentManager: FragmentManager, cardId: Long) {
            ForwardSheatDialog().apply { arguments = bundleOf(CARD_ID to cardId) }.show(fragmentManager, "forward")
        }
    }
}
