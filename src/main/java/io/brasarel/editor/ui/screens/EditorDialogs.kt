/*
 * Holds shared dialog pieces of the post editor: a dialog-style toolbar and two dialogs built on
 * appDialog. schedulingOptionsDialog draws its dialog inside the caller's composition and returns
 * the setter that shows or hides it. uploadResultDialog returns appDialog's result unchanged. The
 * scheduling dialog writes the user's choice straight into the caller's MutableState, so no result
 * has to be passed back on Done.
 */
package io.brasarel.editor.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.brasarel.editor.ui.R
import io.brasarel.editor.ui.components.CenteredToolbar
import io.brasarel.editor.ui.components.dialog.DialogAction
import io.brasarel.editor.ui.components.dialog.appDialog

/** A dialog-style top bar: the title, a cancel action and an optional done action (title, enabled, action). */
@Composable
fun DialogToolbar(title: String, cancelAction: Triple<String, Boolean, () -> Unit>, doneAction: Triple<String, Boolean, () -> Unit>?) =
    Column(Modifier.drawBehind(ToolbarDivider)) {
        // The divider is drawn behind the whole column. With no done action, the end slot stays
        // empty.
        CenteredToolbar(
            title = { Text(title) },
            startContent = { ToolbarText(cancelAction) },
            endContent = { doneAction?.let { ToolbarText(it) } },
        )
    }

/**
 * The Triple is read by position: first is the label, second whether it can be clicked, third the
 * click action. A disabled action still shows in the primary colour.
 */
@Composable
private fun ToolbarText(action: Triple<String, Boolean, () -> Unit>) =
    Text(action.first, Modifier.clickable(enabled = action.second, onClick = action.third), color = colorResource(R.color.editor_primary))

/** Publish now or schedule: the dialog over [publishNow]; the returned function shows (true) or hides it. */
@Composable
fun schedulingOptionsDialog(publishNow: MutableState<Boolean>): (Boolean) -> Unit {
    val done = stringResource(R.string.editor_action_done)
    // Done and dismissal both only call the hide function appDialog passes in. The choice is
    // already stored in publishNow on each tap, so closing by either path keeps it.
    val (dialog, setVisible) = appDialog(
        title = stringResource(R.string.editor_title_schedule),
        primaryAction = DialogAction(done, colorResource(R.color.editor_primary)) { it() },
        onDismissRequest = { it() },
    ) {
        // There are two rows: Publish now is bound to true and Schedule to false. Tapping the row
        // or its radio button sets publishNow to that value.
        listOf(true to R.string.editor_option_publish_now, false to R.string.editor_option_schedule).forEach { (now, label) ->
            Row(Modifier.fillMaxWidth().clickable { publishNow.value = now }.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // A button is on when publishNow equals its row's value, so exactly one of the two
                // is on.
                RadioButton(selected = publishNow.value == now, onClick = { publishNow.value = now })
                Text(stringResource(label))
            }
        }
    }
    // Composes the dialog here, at the caller's place in the composition.
    dialog()
    return setVisible
}

/** The popup that tells that the post was published. */
@Composable
fun uploadResultDialog() = appDialog(
    title = stringResource(R.string.editor_title_success),
    primaryAction = DialogAction(stringResource(R.string.editor_action_done), colorResource(R.color.editor_primary)) { it() },
    onDismissRequest = { it() },
) {
    // There are no actions besides Done, and the message text is fixed.
    Text(stringResource(R.string.editor_post_published), Modifier.padding(16.dp))
}
