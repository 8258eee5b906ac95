/*
 * Shows an article block's editable comment and link, the teaser title, and a delete button. Every
 * edit passes a changed copy of the block to edit, and deleting passes null.
 */
package io.brasarel.editor.ui.content.blocks.article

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

/** An article link: the comment on it, the link itself and its teaser's title, and removing it. */
@Composable
fun ArticleItem(
    navController: NavController,
    block: Block.ArticleBlock,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    edit: (Block.ArticleBlock?) -> Unit,
) = Column(modifier.fillMaxWidth()) {
    // The comment's flag is true only when it is not blank; PostRequest then uses the comment as
    // the post's headline. focusRequester lets the screen move focus here.
    TextField(
        value = block.comment.first,
        onValueChange = { edit(block.copy(comment = it to it.isNotBlank())) },
        modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
        placeholder = { Text(stringResource(R.string.editor_hint_comment)) },
    )
    // The link is replaced as typed; the other article fields are left unchanged.
    TextField(
        value = block.url,
        onValueChange = { edit(block.copy(url = it)) },
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(stringResource(R.string.editor_hint_link)) },
        singleLine = true,
    )
    // The title appears only when it is not blank.
    if (block.title.isNotBlank()) Text(block.title)
    // Passing null to edit removes the article block.
    TextButton(onClick = { edit(null) }) { Text(stringResource(R.string.editor_option_delete)) }
}
