package io.kit.base

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Text with HTML markup, as styled text. */
object HtmlUtil {
    fun formatted(html: String?): Spanned = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
}
