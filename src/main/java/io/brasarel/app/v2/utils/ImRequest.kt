/*
 * Holds a thumbnail url, a main url and Glide options. load() requests the main url and shows the
 * thumbnail request until the main image arrives.
 */
package io.brasarel.app.v2.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class ImRequest(val im: ImageView) {
    var thumb: String? = null
    var url: String? = null
    var options = RequestOptions()

    /**
     * Fields are read when this runs, so set them first; both requests share the same options.
     */
    fun load() {

        val thumbnailRequest = Glide
            .with(im)
            .load(thumb)
            .apply(options)

        Glide
            .with(im)
            .load(url)
            .apply(options)
            .thumbnail(thumbnailRequest)
            .into(im)
    }
}
