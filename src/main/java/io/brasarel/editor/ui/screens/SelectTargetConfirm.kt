/*
 * Confirm action for the target picker. It reads the pending channel and target pair from current
 * and reports the target only if it belongs to the chosen channel. It then dismisses and resets
 * the channel selection state.
 */
package io.brasarel.editor.ui.screens

import androidx.compose.runtime.MutableState
import io.brasarel.editor.domain.models.Target
import io.brasarel.editor.domain.models.TargetChannel

internal class SelectTargetConfirm(
    private val current: MutableState<Pair<TargetChannel, Target>?>,
    private val channel: TargetChannel?,
    private val onSelected: (TargetChannel?, Target) -> Unit,
    private val dismiss: () -> Unit,
    private val selectedChannelId: MutableState<Long>,
    private val channelSelected: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        current.value?.let {
            val target = it.second
            // If no pair is pending or channel is null, nothing happens and the picker stays open.
            // A target from a different channel still dismisses, without calling onSelected.
            if (target != null && channel != null) {
                // Only report the target if it belongs to the chosen channel
                if (target.channelId == channel.id) {
                    onSelected(channel, target)
                }

                dismiss()
                // The selection state is cleared only on this path, after dismiss.
                selectedChannelId.value = -1L
                channelSelected.value = false
            }
        }
    }
}
