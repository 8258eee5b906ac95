/*
 * Shows a modal dialog and wraps it in a controller that holds its visibility. AppDialog sets the
 * host window's keyboard mode, then opens a Dialog and hands the title, action and content to
 * AppDialogContent. appDialog returns a composable that draws AppDialog only while a remembered
 * flag is true, plus a setter for that flag; callers must place the composable in their tree and
 * call the setter to open it.
 */
package io.brasarel.editor.ui.components.dialog

import android.app.Activity
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import io.brasarel.editor.ui.R

@Composable
fun AppDialog(
    title: String,
    action: String,
    actionColor: Color = colorResource(R.color.editor_primary),
    onActionClick: () -> Unit,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Resize the window when the soft keyboard opens
    val context = LocalContext.current
    // Safe cast: if the context is not itself an Activity, activity is null and the keyboard mode
    // is left unchanged.
    val activity = context as? Activity
    // This targets the activity's window, runs on every recomposition and is not reset when the
    // dialog closes.
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    
    // Turning off the platform default width lets the content decide the dialog's width.
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        AppDialogContent(
            title = title,
            action = action,
            actionColor = actionColor,
            onActionClick = onActionClick,
            content = content
        )
    }
}

/**
 * Dialog container
 *
 * @param title String
 * @param primaryAction DialogAction
 * @param onDismissRequest (() -> Unit) -> Unit
 * @param content ColumnScope.(() -> Unit) -> Unit
 * @return Pair<() -> Unit, (Boolean) -> Unit>
 */
@Composable
fun appDialog(
    title: String,
    primaryAction: DialogAction,
    onDismissRequest: (onDismiss: () -> Unit) -> Unit,
    content: @Composable ColumnScope.(onDismiss: () -> Unit) -> Unit,
): Pair<@Composable () -> Unit, (Boolean) -> Unit> {
    // Remembered, so the open or closed state survives recomposition and starts closed.
    val visible = remember { mutableStateOf(false) }
    val setVisible = { it: Boolean ->
        visible.value = it
    }
    
    // Each callback gets a closure that hides the dialog, so the caller decides when to close; for
    // example, an action callback that never calls it leaves the dialog open.
    val dialog: @Composable () -> Unit = {
        if (visible.value)
            AppDialog(title,
                primaryAction.title,
                primaryAction.color,
                onActionClick = { primaryAction.callback { setVisible(false) } },
                onDismissRequest = { onDismissRequest { setVisible(false) } },
                content = { content { setVisible(false) } }
            )
    }
    
    return Pair(dialog, setVisible)
}

@Preview
@Composable
fun AppDialogPreview() {
    // The preview keeps its own flag instead of using appDialog.
    val visible = remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Button(onClick = { visible.value = true }) { Text("Open!") }
        if (visible.value) {
            AppDialog(
                title = "Schedule",
                action = "Done",
                actionColor = colorResource(R.color.editor_primary),
                onActionClick = { visible.value = false },
                onDismissRequest = { visible.value = false },
            ) {
                TextField(value = "", onValueChange = {}, singleLine = true)
            }
        }
    }
}
