/*
 * Shows a paragraph or a heading as formatted HTML in a single TextView, with the style chosen per
 * bind.
 */
package io.brasarel.details.richtext.adapter.vh

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import io.kit.base.LinkUtil
import io.brasarel.details.R
import io.brasarel.details.setHtml
import io.brasarel.sdk.domain.entity.RichText

/** A paragraph, or a heading in bold at a larger size. */
class TextViewHolder(private val view: TextView) : RichTextBlockViewHolder<RichText.Block>(view) {

    override fun bind(item: RichText.Block) {
        val heading = item is RichText.Block.Heading
        // Any non-heading is cast to Paragraph. This holds because the adapter routes only these
        // two kinds here.
        view.setHtml(if (item is RichText.Block.Heading) item.text else (item as RichText.Block.Paragraph).text)
        // Style and size are set on every bind, so a recycled view that showed a heading goes back
        // to normal text.
        view.setTypeface(null, if (heading) Typeface.BOLD else Typeface.NORMAL)
        // Sizes are in sp: 22 for headings and 16 for paragraphs.
        view.textSize = if (heading) 22f else 16f
        LinkUtil.applyAll(view)
    }

    companion object {
        fun create(parent: ViewGroup) =
            TextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rt_text, parent, false) as TextView)
    }
}
