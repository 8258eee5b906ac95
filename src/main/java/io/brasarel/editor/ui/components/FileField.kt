/*
 * Shows the post's file block and reports every change through callbacks, holding no state of its
 * own. Caption edits and deletion go through edit, and removing the preview goes through
 * changeOrder with null.
 */
package io.brasarel.editor.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.brasarel.editor.api.Block
import io.brasarel.editor.api.File
import io.brasarel.editor.api.Image
import io.brasarel.editor.ui.R

/** The post's video, audio or PDF file: its name, preview, caption, and removing the preview or the file. */
@Composable
fun FileField(model: Block.FileBlock, edit: (Block.FileBlock?) -> Unit, changeOrder: (Image?) -> Unit) =
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // Local files show their picked name; remote ones show their URI's last path segment, or
        // nothing when the URI has none.
        Text(
            when (val file = model.file) {
                is File.Video.Local -> file.name
                is File.Audio.Local -> file.name
                is File.Pdf.Local -> file.name
                else -> file.uri.lastPathSegment.orEmpty()
            }
        )
        // The preview and its remove button appear only while a preview is set.
        model.preview?.let {
            AsyncImage(model = it.uri, contentDescription = null, modifier = Modifier.fillMaxWidth())
            TextButton(onClick = { changeOrder(null) }) { Text(stringResource(R.string.editor_option_delete_preview)) }
        }
        // The caption's flag is true only when the text is not blank, and PostRequest sends a
        // caption only when that flag is set.
        TextField(value = model.caption.first, onValueChange = { edit(model.copy(caption = it to it.isNotBlank())) },
            modifier = Modifier.fillMaxWidth(), placeholder = { Text(stringResource(R.string.editor_hint_caption)) })
        // Passing null to edit removes the whole file block from the draft.
        TextButton(onClick = { edit(null) }) { Text(stringResource(R.string.editor_option_delete)) }
    }
