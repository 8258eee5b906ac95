package io.brasarel.app.ui.adapter.util

import android.widget.ImageView
import android.widget.LinearLayout
import coil.load
import io.brasarel.app.databinding.IncludeQuoteGalleryBinding
import io.brasarel.sdk.data.db.tables.PostTableMedia

/** Shows [images] side by side in the gallery row, each at its own aspect ratio. */
fun IncludeQuoteGalleryBinding.setGallery(images: List<PostTableMedia.Image>) {
    gallery.removeAllViews()
    val height = gallery.layoutParams.height
    images.forEach { image ->
        val view = ImageView(root.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            load(image.url)
        }
        gallery.addView(view, LinearLayout.LayoutParams(height * image.width / image.height.coerceAtLeast(1), height))
    }
}
