/*
 * Draws the bottom bar in two rows. The first row scrolls sideways and holds one button per
 * available DraftField, each calling onAdd. The second row holds the target button, which calls
 * onChangeTarget, and the publish button, which calls onPublish. The composable holds no state;
 * the caller passes in the target, the working flag and the publish mode.
 */
package io.brasarel.editor.ui.content

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.brasarel.editor.domain.models.Target
import io.brasarel.editor.domain.models.TargetChannel
import io.brasarel.editor.ui.R

/**
 * The editor's bottom bar: the add actions, the target (its channel and story or chat) with the change-target
 * action, and Publish (Schedule when the post is not published now), busy while the post uploads.
 */
@Composable
fun DraftToolbar(
    availableActions: List<DraftField>,
    actionable: Boolean,
    isWorking: Boolean,
    extUploadTarget: Pair<TargetChannel, Target>?,
    isExtension: Boolean,
    publishNow: Boolean,
    onAdd: (DraftField) -> Unit,
    onChangeTarget: () -> Unit,
    onPublish: () -> Unit,
) = Surface(elevation = 4.dp) {
    Column(Modifier.fillMaxWidth()) {
        // Horizontal scrolling keeps every action reachable however many fields are offered.
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            availableActions.forEach { field ->
                TextButton(onClick = { onAdd(field) }) { Text(stringResource(field.title)) }
            }
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onChangeTarget) {
                // In the share extension the label includes the channel, for example "News /
                // Morning story"; elsewhere it shows only the target title. With no target it
                // shows the select prompt.
                Text(
                    extUploadTarget?.let { (channel, target) -> if (isExtension) "${channel.title} / ${target.title}" else target.title }
                        ?: stringResource(R.string.editor_select_target)
                )
            }
            // The weighted spacer pushes the publish control to the right end.
            Spacer(Modifier.weight(1f))
            // While the post uploads, a spinner replaces the button, so it cannot be tapped again.
            if (isWorking) CircularProgressIndicator()
            else Button(onClick = onPublish, enabled = actionable && extUploadTarget != null) {
                // The label says Publish or Schedule, depending on publishNow.
                Text(stringResource(if (publishNow) R.string.editor_action_publish else R.string.editor_action_schedule))
            }
        }
    }
}
