package io.kit.base.glide

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Shows the picture at [uri] (a picked file), then calls [onLoaded]. */
fun ImageView.loadImage(uri: Uri, onLoaded: () -> Unit) {
    Glide.with(this).load(uri).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            onLoaded()
            return false
        }
    }).into(this)
}

/** Shows the picture at [url], if any; [centerCrop] fills the view with it. */
fun ImageView.loadImage(url: String?, centerCrop: Boolean = false) {
    Glide.with(this).load(url).apply { if (centerCrop) centerCrop() }.into(this)
}
