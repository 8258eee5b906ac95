/*
 * Shows one gallery picture, cropped to its ratio, with fields for its caption and holder and a
 * delete button. It keeps no state: values come in as parameters and each change goes out through
 * edit1, edit2 or edit4.
 */
package io.brasarel.editor.ui.content.blocks.gallery

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.brasarel.editor.api.Image
import io.brasarel.editor.ui.R

/** A picture of the gallery: the image, its caption ([edit1]) and copyright holder ([edit2]), and removing it ([edit4]). */
@Composable
fun GalleryItem(
    link: Uri,
    ratio: Float,
    text: Pair<String, Boolean>,
    imageType: Pair<String, Boolean>,
    edit1: (String) -> Unit,
    edit2: (String) -> Unit,
    edit3: (Image) -> Unit,
    edit4: () -> Unit,
) = Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
    // Crop fills the width at the given aspect ratio; the caption text doubles as the content
    // description.
    AsyncImage(model = link, contentDescription = text.first, contentScale = ContentScale.Crop,
        modifier = Modifier.fillMaxWidth().aspectRatio(ratio))
    // edit1 receives the raw text; it sets the flag to whether the text is blank.
    TextField(value = text.first, onValueChange = edit1, modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(stringResource(R.string.editor_hint_caption)) })
    TextField(value = imageType.first, onValueChange = edit2, modifier = Modifier.fillMaxWidth(), singleLine = true,
        placeholder = { Text(stringResource(R.string.editor_option_link_preview_copyright)) })
    // edit4 removes the picture; the others then move up to keep their positions in order.
    TextButton(onClick = edit4) { Text(stringResource(R.string.editor_option_delete)) }
}
