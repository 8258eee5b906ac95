package io.kit.uimessages.utils

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}

fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** Shown or kept in place but not drawn. */
fun View.drawing(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.INVISIBLE
}

fun TextView.visibleIfNotEmpty() = visible(!text.isNullOrEmpty())

/** HTML text as styled text; [trim] drops the blank lines that paragraphs leave at its end. */
fun String.fromHtml(trim: Boolean = true): CharSequence =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT).let { if (trim) it.trimEnd() else it }

fun RecyclerView.scrollToPositionWithOffset(position: Int, offset: Int) =
    (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
