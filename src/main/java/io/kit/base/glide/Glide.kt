package io.kit.base.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The image at [url] as a bitmap, loaded off the main thread; null for no URL or an image that fails to load. */
suspend fun Context.loadBitmapAsync(url: String?): Bitmap? {
    if (url == null) return null
    return withContext(Dispatchers.IO) {
        runCatching { Glide.with(applicationContext).asBitmap().load(url).submit().get() }.getOrNull()
    }
}
