/*
 * Builds the two-step picker of where a post goes and returns its show/hide function. Three
 * remembered states drive it. selectedChannelId and channelSelected choose between the channel
 * list and one channel's stories and chats. picked holds the tentative (channel, target) pair.
 * Opening seeds picked from current; tapping a channel moves to step two, tapping a story or chat
 * only updates picked, and Done hands the state to SelectTargetConfirm.
 */
package io.brasarel.editor.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.brasarel.components.Colors
import io.brasarel.editor.domain.models.Target
import io.brasarel.editor.domain.models.TargetChannel
import io.brasarel.editor.ui.R
import io.brasarel.editor.ui.components.dialog.DialogAction
import io.brasarel.editor.ui.components.dialog.appDialog

/**
 * Where to publish, in two steps: a channel ("Your channels"), then one of its stories, direct chats or group chats.
 * Done reports the pick through [onSelected] when it belongs to the chosen channel. The returned function shows the
 * dialog (true) or hides it.
 */
@Composable
fun selectTargetDialog(
    targets: MutableState<List<TargetChannel>>,
    current: MutableState<Pair<TargetChannel, Target>?>,
    onSelected: (TargetChannel, Target) -> Unit,
): (Boolean) -> Unit {
    // The value -1 stands for no chosen channel. While no target has id -1, channel below stays
    // null.
    val selectedChannelId = remember { mutableStateOf(-1L) }
    // Kept apart from the id so the channel list shows whenever this is false, even if an id is
    // still set.
    val channelSelected = remember { mutableStateOf(false) }
    val picked = remember { mutableStateOf<Pair<TargetChannel, Target>?>(null) }
    // Recomputed in each composition from the current list. If the chosen channel leaves targets,
    // channel turns null and the dialog falls back to the channel list.
    val channel = targets.value.firstOrNull { it.id == selectedChannelId.value }
    // Done builds a SelectTargetConfirm and invokes it at once. Its onSelected wrapper asserts the
    // channel with !!, so it must only be called with a non-null channel. Dismissal resets to step
    // one but keeps picked.
    val (dialog, setVisible) = appDialog(
        title = stringResource(R.string.editor_title_post_in),
        primaryAction = DialogAction(stringResource(R.string.editor_action_done), colorResource(R.color.editor_primary)) { dismiss ->
            SelectTargetConfirm(picked, channel, { ch, t -> onSelected(ch!!, t) }, dismiss, selectedChannelId, channelSelected)()
        },
        onDismissRequest = { dismiss ->
            dismiss()
            selectedChannelId.value = -1L
            channelSelected.value = false
        },
    ) {
        // Passed with channel to every row item so the picked target can be marked.
        val target = picked.value?.second
        // Pairs a tapped target with the channel being shown, and does nothing while channel is
        // null.
        val pick: (Target) -> Unit = { t -> channel?.let { picked.value = it to t } }
        // Capped at 480dp so that long lists scroll inside the dialog.
        LazyColumn(Modifier.heightIn(max = 480.dp).padding(horizontal = 16.dp)) {
            // Step one shows when no channel was tapped or the tapped one is gone.
            if (!channelSelected.value || channel == null) {
                item { GroupRow(stringResource(R.string.editor_section_your_channels)) }
                // Rows are built by index so the first and last get rounded corners. A channel
                // shows the check mark when it is the channel of the current pick, and an arrow
                // otherwise.
                items(targets.value.size) { i ->
                    val ch = targets.value[i]
                    OptionRow(ch.title, ch.id == picked.value?.first?.id, true, i == 0, i == targets.value.lastIndex) {
                        // Tapping a channel only opens its second step and leaves picked
                        // unchanged.
                        selectedChannelId.value = ch.id
                        channelSelected.value = true
                    }
                }
            } else {
                // Each group and its header appear only when non-empty, in the order stories,
                // direct chats, group chats.
                if (channel.stories.isNotEmpty()) {
                    item { GroupRow(stringResource(R.string.editor_section_your_mixes)) }
                    // The row item is a function of the LazyItemScope and index, and it is called
                    // at once for row i.
                    items(channel.stories.size) { i -> StoryRowItem(channel.stories, target, channel, pick)(this, i) }
                }
                if (channel.directChats.isNotEmpty()) {
                    item { GroupRow(stringResource(R.string.editor_section_direct_chats)) }
                    items(channel.directChats.size) { i -> ChatRowItem(channel.directChats, target, channel, pick)(this, i) }
                }
                if (channel.groupChats.isNotEmpty()) {
                    item { GroupRow(stringResource(R.string.editor_section_group_chats)) }
                    items(channel.groupChats.size) { i -> GroupChatRowItem(channel.groupChats, target, channel, pick)(this, i) }
                }
            }
        }
    }
    // Composes the dialog at the caller's place in the composition.
    dialog()
    // Showing first copies current into picked, so a pick left from a dismissed session is dropped
    // and the saved target is marked.
    return { visible ->
        if (visible) picked.value = current.value
        setVisible(visible)
    }
}

/** The title of a group of rows. */
@Composable
fun GroupRow(title: String) = Text(title, Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp), color = Color.Gray)

/**
 * A row of the target dialog: its title, a check mark when [selected], an arrow when it leads on ([next]); the
 * first and last rows of a group round their outer corners.
 */
@Composable
fun OptionRow(title: String, selected: Boolean, next: Boolean, first: Boolean, last: Boolean, onClick: () -> Unit) {
    // Corners go top-start, top-end, bottom-end, bottom-start. A lone row, both first and last,
    // rounds all four; a middle row rounds none.
    val shape = RoundedCornerShape(if (first) 14.dp else 0.dp, if (first) 14.dp else 0.dp, if (last) 14.dp else 0.dp, if (last) 14.dp else 0.dp)
    // Because clickable comes before padding, the click area includes the 16dp padding.
    Row(
        Modifier.fillMaxWidth().background(Colors.primaryBackground, shape).clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) takes the leftover width, so the mark or arrow sits at the end.
        Text(title, Modifier.weight(1f))
        // The check mark wins over the arrow. A row that is neither selected nor leads on ends
        // with nothing.
        if (selected) Image(painterResource(R.drawable.ic_editor_option_checked), null)
        else if (next) Text(">", color = Color.Gray)
    }
}
