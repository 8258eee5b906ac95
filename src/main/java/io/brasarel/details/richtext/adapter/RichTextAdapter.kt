/*
 * Shows a rich-text post's blocks in a RecyclerView. Each block's class picks one of four view
 * types, the type picks the holder's kind, and binding hands the block at that position to the
 * holder. Paragraphs and headings share one text holder.
 */
package io.brasarel.details.richtext.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.details.richtext.adapter.vh.ImageViewHolder
import io.brasarel.details.richtext.adapter.vh.QuoteViewHolder
import io.brasarel.details.richtext.adapter.vh.RichTextBlockViewHolder
import io.brasarel.details.richtext.adapter.vh.TableViewHolder
import io.brasarel.details.richtext.adapter.vh.TextViewHolder
import io.brasarel.sdk.domain.entity.RichText

/** The blocks of a rich-text post, each through the holder of its kind. */
class RichTextAdapter : RecyclerView.Adapter<RichTextBlockViewHolder<*>>() {

    var blocks: List<RichText.Block> = emptyList()
        set(value) {
            field = value
            // Replacing the list redraws every row; there is no diffing between the old and new
            // lists.
            notifyDataSetChanged()
        }

    override fun getItemCount() = blocks.size

    /**
     * The when has no else, so it compiles only while it covers every Block subtype. A new subtype
     * must get a type here.
     */
    override fun getItemViewType(position: Int) = when (blocks[position]) {
        is RichText.Block.Paragraph, is RichText.Block.Heading -> TEXT
        is RichText.Block.Image -> IMAGE
        is RichText.Block.Quote -> QUOTE
        is RichText.Block.Table -> TABLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RichTextBlockViewHolder<*> = when (viewType) {
        IMAGE -> ImageViewHolder.create(parent)
        QUOTE -> QuoteViewHolder.create(parent)
        TABLE -> TableViewHolder.create(parent)
        else -> TextViewHolder.create(parent)
    }

    /**
     * The unchecked cast holds because each holder was made for its position's view type. An Image
     * block, for example, gets type 1 and an ImageViewHolder.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RichTextBlockViewHolder<*>, position: Int) =
        (holder as RichTextBlockViewHolder<RichText.Block>).bind(blocks[position])

    private companion object {
        const val TEXT = 0
        const val IMAGE = 1
        const val QUOTE = 2
        const val TABLE = 3
    }
}
