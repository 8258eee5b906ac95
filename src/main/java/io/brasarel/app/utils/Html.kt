package io.brasarel.app.utils

import androidx.core.text.HtmlCompat

/** The plain text of an HTML text: tags dropped, entities decoded, paragraphs as line breaks. */
fun clearHtmlFormatting(html: String): String =
    HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()
