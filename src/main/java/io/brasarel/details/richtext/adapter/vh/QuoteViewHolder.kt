/*
 * Renders a quote block: the quote text and caption are set as HTML, then the alignment decides
 * the text gravity, which of the two decorative lines is visible, and where imQuote sits
 * horizontally inside its ConstraintLayout. The create factory inflates the binding without
 * attaching it to the parent, so the RecyclerView attaches it.
 */
package io.brasarel.details.richtext.adapter.vh

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import io.brasarel.details.databinding.RtQuoteBinding
import io.brasarel.details.setHtml
import io.brasarel.sdk.domain.entity.RichText

class QuoteViewHolder(private val binding: RtQuoteBinding
) : RichTextBlockViewHolder<RichText.Block.Quote>(binding.root) {

    override fun bind(item: RichText.Block.Quote) {
        with(binding) {
            quote.setHtml(item.text)
            caption.setHtml(item.caption)

            // Each branch sets all six properties because holders are recycled; a holder bound as
            // Left and later rebound as Center would otherwise keep the old gravity, line
            // visibility or bias.
            when (item.alignment) {
                RichText.Block.Quote.Alignment.Center -> {
                    quote.gravity = Gravity.CENTER
                    caption.gravity = Gravity.CENTER
                    quoteLineLeft.visibility = View.GONE
                    quoteLineTop.visibility = View.VISIBLE
                    imQuote.apply {
                        // Reassigning layoutParams, rather than only changing the existing object,
                        // makes the view request a new layout so the bias takes effect; 0.5
                        // centres imQuote between its constraints, while 0 pins it to the start.
                        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                            horizontalBias = 0.5f
                        }
                    }
                }
                RichText.Block.Quote.Alignment.Left -> {
                    quote.gravity = Gravity.START
                    caption.gravity = Gravity.START
                    quoteLineLeft.visibility = View.VISIBLE
                    quoteLineTop.visibility = View.GONE
                    imQuote.apply {
                        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                            horizontalBias = 0f
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): QuoteViewHolder {
            val binding = RtQuoteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return QuoteViewHolder(binding)
        }
    }
}
