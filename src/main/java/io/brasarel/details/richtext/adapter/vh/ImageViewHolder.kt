/*
 * Shows one image block: Glide loads the picture from its URL, and the caption shows as formatted
 * HTML.
 */
package io.brasarel.details.richtext.adapter.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import io.brasarel.details.R
import io.brasarel.details.setHtml
import io.brasarel.sdk.domain.entity.RichText

/** An image with its caption. */
class ImageViewHolder(view: View) : RichTextBlockViewHolder<RichText.Block.Image>(view) {
    private val image = view.findViewById<ImageView>(R.id.image)
    private val caption = view.findViewById<TextView>(R.id.caption)

    override fun bind(item: RichText.Block.Image) {
        // Glide ties the request to the view, so a recycled holder's new load replaces the earlier
        // one.
        Glide.with(image).load(item.image.url).into(image)
        caption.setHtml(item.caption)
        // Hides the caption when it is null or blank, such as "  ".
        caption.isVisible = !item.caption.isNullOrBlank()
    }

    companion object {
        fun create(parent: ViewGroup) = ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rt_image, parent, false))
    }
}
