/*
 * Renders one quoted social block as a column with an editable comment, the quoted author line and
 * text, and a delete button. Every change goes out through socialEdit and the block itself is
 * never changed here. Typing sends a copy with the new comment, and delete sends null.
 */
package io.brasarel.editor.ui.content.blocks.social

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import io.brasarel.editor.api.Block
import io.brasarel.editor.ui.R

/** A quoted social post: the comment on it, who posted it and what, and removing it. */
@Composable
fun SocialItem(
    block: Block.SocialBlock,
    navController: NavController,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    socialEdit: (Block.SocialBlock?) -> Unit,
) = Column(modifier.fillMaxWidth()) {
    // The field shows block.comment, so a keystroke only sticks if the caller recomposes with the
    // copy it received.
    TextField(
        value = block.comment,
        onValueChange = { socialEdit(block.copy(comment = it)) },
        modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
        placeholder = { Text(stringResource(R.string.editor_hint_comment)) },
    )
    // The @ is added here, so the handle is expected without one.
    Text("${block.quotePerson} @${block.quotePersonHandle}")
    Text(block.text)
    // Null from this button means the block should be removed.
    TextButton(onClick = { socialEdit(null) }) { Text(stringResource(R.string.editor_option_delete)) }
}
