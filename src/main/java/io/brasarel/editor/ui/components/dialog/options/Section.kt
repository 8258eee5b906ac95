package io.brasarel.editor.ui.components.dialog.options

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.brasarel.editor.ui.components.utils.TextValue

/** A titled group of options. */
class Section<T : Any>(val title: TextValue, val options: List<Option<T>>)

/** An option: the value it stands for and its label. */
class Option<T : Any>(val value: T, val label: TextValue)

/** A row of an option: its label, then what [content] adds for the value (a check mark...); a tap reports the value. */
@Composable
fun <T : Any> TextOptionCell(option: Option<T>, onClick: (T) -> Unit, content: @Composable RowScope.(item: T) -> Unit) = Row(
    modifier = Modifier.fillMaxWidth().clickable { onClick(option.value) }.padding(horizontal = 16.dp, vertical = 12.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    Text(option.label.value(), Modifier.weight(1f))
    content(option.value)
}
