/*
 * Checks how rich-text blocks are shown. shown() replaces the adapter's blocks with a single
 * block, creates a holder for the view type at position 0 inside a throwaway FrameLayout parent,
 * and binds it: the same create-then-bind order RecyclerView uses. Tests then read views from the
 * bound item view: quote lines and bias, table rows, their backgrounds, text colours and
 * StyleSpans. The last check binds one holder a second time to cover recycling.
 */
package io.brasarel.details.richtext.adapter

import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import io.brasarel.details.R
import io.brasarel.details.richtext.adapter.vh.RichTextBlockViewHolder
import io.brasarel.sdk.domain.entity.RichText.Block
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each rich-text block through the holder of its kind, as the rich-text screen shows it. */
@RunWith(RobolectricTestRunner::class)
class RichTextAdapterTest {
    /**
     * The theme is set on the application before any layout is inflated, so that theme attributes
     * in the layouts resolve.
     */
    private val context = RuntimeEnvironment.getApplication().apply { setTheme(io.brasarel.app.R.style.AppTheme) }
    /**
     * A single adapter shared by all calls; each shown() call replaces its blocks.
     */
    private val adapter = RichTextAdapter()

    private fun shown(block: Block): RichTextBlockViewHolder<*> {
        adapter.blocks = listOf(block)
        // createViewHolder and bindViewHolder are RecyclerView.Adapter's public entry points, so
        // the adapter runs as it does inside a list.
        return adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
    }

    private fun View.find(id: Int) = findViewById<View>(id)

    @Test
    fun aQuoteIsCentredUnderItsTopRuleOrSetLeftBesideItsLeftRule() {
        val centred = shown(Block.Quote("Words <i>worth</i> keeping", "Someone", Block.Quote.Alignment.Center)).itemView
        // The HTML markup in the quote text is rendered, so the shown text has no tags.
        assertEquals("Words worth keeping", centred.findViewById<TextView>(R.id.quote).text.toString())
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(centred.find(R.id.quote_line_top).visibility, centred.find(R.id.quote_line_left).visibility))
        // A bias of 0.5 centres the quote image between its constraints.
        assertEquals(0.5f, (centred.find(R.id.im_quote).layoutParams as ConstraintLayout.LayoutParams).horizontalBias)

        val left = shown(Block.Quote("Words", null, Block.Quote.Alignment.Left)).itemView
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(left.find(R.id.quote_line_top).visibility, left.find(R.id.quote_line_left).visibility))
        // A bias of 0 keeps the left-aligned quote's image at the start.
        assertEquals(0f, (left.find(R.id.im_quote).layoutParams as ConstraintLayout.LayoutParams).horizontalBias)
    }

    private fun rows(block: Block.Table): List<TableRow> {
        val table = shown(block).itemView.findViewById<android.widget.TableLayout>(R.id.table)
        // Each child of the table is cast to TableRow, in the same order as the rows of content.
        return (0 until table.childCount).map { table.getChildAt(it) as TableRow }
    }

    private fun TableRow.cells() = (0 until childCount).map { getChildAt(it) as TextView }

    @Test
    fun aTableWithHeadingsSetsItsFirstRowApartAndOneWithoutDoesNot() {
        val content = listOf(listOf("Day", "Guest"), listOf("Monday", "<a href=\"https://x.example\">Ana</a>"))
        // Destructuring takes the first two rows; with headings on, row 0 is the heading.
        val (heading, row) = rows(Block.Table(true, content))
        assertEquals(ContextCompat.getColor(context, R.color.brasarel_teaser_light), (heading.background as ColorDrawable).color)
        assertEquals(listOf("Day", "Guest"), heading.cells().map { it.text.toString() })
        heading.cells().forEach {
            assertEquals(ContextCompat.getColor(context, R.color.brasarel_teaser_contrast), it.currentTextColor)
            // Each heading cell carries exactly one StyleSpan over its text.
            assertEquals(1, (it.text as Spanned).getSpans(0, it.length(), StyleSpan::class.java).size)
        }
        assertNull(row.background)
        // The link markup is reduced to its text, "Ana".
        assertEquals(listOf("Monday", "Ana"), row.cells().map { it.text.toString() })

        val plain = rows(Block.Table(false, content))
        plain.forEach { assertNull(it.background) }
        // Without headings the first cell, "Day", has no StyleSpan over its three characters.
        assertEquals(0, (plain[0].cells()[0].text as Spanned).getSpans(0, 3, StyleSpan::class.java).size)

        // a holder bound again, as a recycled one is, shows the new table alone
        val holder = shown(Block.Table(false, content))
        adapter.blocks = listOf(Block.Table(false, listOf(listOf("Tuesday"))))
        adapter.bindViewHolder(holder, 0)
        // One child after rebinding means the holder dropped the earlier table's two rows.
        assertEquals(1, holder.itemView.findViewById<android.widget.TableLayout>(R.id.table).childCount)
    }
}
