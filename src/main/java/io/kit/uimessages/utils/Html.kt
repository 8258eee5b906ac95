package io.kit.uimessages.utils

import androidx.core.text.HtmlCompat

/** The text of a message, given as HTML, with its markup applied. */
fun fromHtml(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
