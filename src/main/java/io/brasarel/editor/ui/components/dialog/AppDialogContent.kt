package io.brasarel.editor.ui.components.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.brasarel.components.AppFonts

/** The dialog's main action: its title and colour, and what it does, given the function that closes the dialog. */
class DialogAction(val title: String, val color: Color, val callback: (close: () -> Unit) -> Unit)

/** The body of an [AppDialog]: the title with the action beside it, then the content. */
@Composable
fun AppDialogContent(
    title: String,
    action: String,
    actionColor: Color,
    onActionClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) = Surface(Modifier.fillMaxWidth().padding(16.dp), shape = RoundedCornerShape(14.dp)) {
    Column(Modifier.padding(vertical = 8.dp)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Text(title, Modifier.weight(1f).padding(vertical = 12.dp), fontSize = 18.sp, fontWeight = FontWeight.W600, fontFamily = AppFonts.text)
            TextButton(onClick = onActionClick) { Text(action, color = actionColor) }
        }
        content()
    }
}
