/*
 * Shows one square media tile: the image loads asynchronously from its uri with a crossfade and is
 * cropped to fill the tile, with a check mark in the bottom-end corner. The tile keeps no
 * selection state of its own, since the caller passes `selected` in, and taps are only reported
 * through `onSelected`. A preview composable renders one selected tile.
 */
package io.brasarel.picker.ui.components

import android.net.Uri
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.brasarel.picker.domain.Media
import io.brasarel.picker.ui.R

@Composable
fun ImageListItem(image: Media.Image, selected: Boolean, onSelected: (Media) -> Unit) {

    // When selected, the image shrinks to 90%, so a band of the gray background shows around it as
    // a frame; the change is animated rather than instant.
    val smallSize by animateFloatAsState(targetValue = if (selected) 0.9f else 1.0f)
    // The check mark scales from 0, which is invisible, to full size, so it grows in on selection
    // and shrinks away on deselection.
    val bigSize by animateFloatAsState(targetValue = if (selected) 1.0f else 0.0f)

    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(image.uri)
        .crossfade(true)
        .build()

    // aspectRatio(1.0f) makes the height follow the width the parent gives, so every tile stays
    // square. The gray background shows while the image loads and around it when it is scaled
    // down.
    Box(modifier = Modifier
        .aspectRatio(1.0f)
        .clickable {
            onSelected(image)
        }
        .background(Color(0xFFF0F0F0)),
        contentAlignment = Alignment.TopStart) {
        AsyncImage(
            model = imageRequest,
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .scale(smallSize),
            contentScale = ContentScale.Crop
        )
        // Declared after AsyncImage so it is drawn on top of the image.
        Image(
            painter = painterResource(R.drawable.ic_picker_check),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(4.dp)
                .scale(bigSize))
    }
}

@Preview
@Composable
fun ImageListItemPreview(){
    val image = Media.Image(path = "", width = 771, height = 480, uri = Uri.parse("https://cdn.pixabay.com/photo/2015/04/23/22/00/tree-736885__480.jpg"), duration = 1_000_000)
    var mediaItem: Media = image
    ImageListItem(image = image, true, onSelected = {mediaItem = it})
}
