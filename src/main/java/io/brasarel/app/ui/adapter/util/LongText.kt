package io.brasarel.app.ui.adapter.util

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * Shows a card's text: the abstract when there is one, else the text, capped at 8 lines when long (360+ characters
 * or 8+ line breaks). [readMore] shows whenever more is to be read than the card shows.
 */
fun TextView.bindLongText(readMore: View, text: String?, abstract: String?) {
    val long = !abstract.isNullOrBlank() || text.orEmpty().let { it.length >= 360 || it.take(360).count { c -> c == '\n' } >= 8 }
    this.text = if (abstract.isNullOrBlank()) text else abstract
    isVisible = !this.text.isNullOrBlank()
    maxLines = if (long) 8 else Int.MAX_VALUE
    readMore.isVisible = long
}

@JvmName("bindLongTextOf")
fun bindLongText(textView: TextView, readMore: View, text: String?, abstract: String?) =
    textView.bindLongText(readMore, text, abstract)
