package io.brasarel.chat_ui.reatures.mention

import android.text.Editable
import android.text.Spanned
import android.text.style.URLSpan
import androidx.core.text.HtmlCompat
import io.brasarel.chat_ui.reatures.mention.suggestions.MentionSuggestion
import io.kit.base.LinkUtil

/** Puts the mention of [s] in place of the typed `@query` ([range]): `@nickname`, linked to the user, and a space. */
fun Editable.insertMention(s: MentionSuggestion, range: IntRange) {
    val mention = "@${s.nickname}"
    replace(range.first, minOf(range.last + 1, length), "$mention ")
    setSpan(URLSpan(LinkUtil.USER + s.userId), range.first, range.first + mention.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** A message or draft kept as HTML, as the editor shows it, mentions included. */
fun messageHtmlToSpanned(html: String?): CharSequence =
    html?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).trimEnd() } ?: ""
