/*
 * Draws the editor's top bar with the target name in the middle. Back is placed at the start when
 * showBack is true, and cancel at the end otherwise, so exactly one exit control is shown, and
 * both call exitAction.
 */
package io.brasarel.editor.ui

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import io.brasarel.editor.ui.components.CenteredToolbar
import io.brasarel.editor.ui.components.ToolbarButton

/** The editor's top bar: back, the chosen target (tapping it picks another story) and exit. */
@Composable
fun EditorToolbar(toName: String, showBack: Boolean, targetSelector: () -> Unit, exitAction: () -> Unit) {
    // The title is cut to one line with an ellipsis; tapping it calls targetSelector.
    CenteredToolbar(
        title = {
            Text(
                text = toName, maxLines = 1, overflow = TextOverflow.Ellipsis, color = colorResource(R.color.editor_primary),
                modifier = Modifier.clickable(onClick = targetSelector)
            )
        },
        startContent = {
            if (showBack) ToolbarButton(R.string.editor_action_back, onClick = exitAction)
        },
        endContent = {
            if (!showBack) ToolbarButton(R.string.editor_actions_popup_cancel, onClick = exitAction)
        },
    )
}
