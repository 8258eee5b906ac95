/*
 * Builds a table block by inflating one row view for each list in item.content and one cell view
 * for each string in that list, all added to the table container. When withHeadings is set, only
 * the first row is styled as a heading. Each cell gets its text as HTML, and LinkUtil.applyAll is
 * then run on the cell.
 */
package io.brasarel.details.richtext.adapter.vh

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import io.kit.base.LinkUtil
import io.brasarel.details.R
import io.brasarel.details.databinding.RtTableBinding
import io.brasarel.details.databinding.RtTableCellBinding
import io.brasarel.details.databinding.RtTableRowBinding
import io.brasarel.details.setHtml
import io.brasarel.sdk.domain.entity.RichText

class TableViewHolder(private val binding: RtTableBinding
) : RichTextBlockViewHolder<RichText.Block.Table>(binding.root) {

    override fun bind(item: RichText.Block.Table) {
        with(binding) {
            // A local copy, so it can be cleared after the first row without changing
            // item.withHeadings.
            var withHeadings = item.withHeadings

            val context = itemView.context
            val inflater = LayoutInflater.from(context)

            // Clearing first is required because a recycled holder would otherwise append the new
            // rows after the rows of the item it showed before.
            table.removeAllViews()
            item.content.forEach {
                val rowView = RtTableRowBinding.inflate(inflater)
                if (withHeadings) {
                    rowView.root.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.brasarel_teaser_light))
                }

                it.forEach {
                    val cellView = RtTableCellBinding.inflate(inflater)
                    if (withHeadings) {
                        cellView.root.setTextColor(ContextCompat.getColor(itemView.context, R.color.brasarel_teaser_contrast))
                        // Heading text is wrapped in bold tags before it is parsed as HTML, for
                        // example "Name" becomes "<b>Name</b>".
                        cellView.root.setHtml("<b>$it</b>")
                    } else {
                        cellView.root.setHtml(it)
                    }
                    LinkUtil.applyAll(cellView.root)
                    rowView.root.addView(cellView.root)
                }

                table.addView(rowView.root)
                // Reset after every row, so in a three-row table with headings only row 0 gets the
                // heading background and bold cells; an empty content list adds no rows.
                withHeadings = false
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): TableViewHolder {
            val binding = RtTableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TableViewHolder(binding)
        }
    }
}
