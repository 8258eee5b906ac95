package io.brasarel.editor.ui.content.blocks.text

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import io.brasarel.editor.ui.theme.TextInputSettings

/** A text field of the draft (headline, sub-heading, text, topic or source), styled by its [settings]. */
@Composable
fun TextualBlock(text: String, settings: TextInputSettings, focusRequester: FocusRequester, edit: (String) -> Unit) = TextField(
    value = text,
    onValueChange = edit,
    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
    textStyle = TextStyle(fontSize = settings.size, fontWeight = settings.weight),
    placeholder = { Text(stringResource(settings.hint)) },
    singleLine = settings.singleLine,
    colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent),
)
