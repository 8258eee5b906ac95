package io.brasarel.details

import android.widget.TextView
import io.kit.base.HtmlUtil

/** Shows [html] as formatted text; null shows nothing. */
fun TextView.setHtml(html: String?) {
    text = HtmlUtil.formatted(html)
}
