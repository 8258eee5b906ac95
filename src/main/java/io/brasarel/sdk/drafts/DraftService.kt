/*
 * Keeps one draft per chat in private shared preferences, keyed by the chat id: styled text is
 * stored as HTML, plain text as escaped HTML.
 */
package io.brasarel.sdk.drafts

import android.content.Context
import android.text.Html
import android.text.Spanned

/** Unsent chat messages, one a chat, kept as HTML across restarts. */
class DraftService(context: Context) {

    private val prefs = context.getSharedPreferences("brasarel_drafts", Context.MODE_PRIVATE)

    fun getDraft(chatId: Long): String? = prefs.getString(chatId.toString(), null)

    fun setDraft(chatId: Long, draft: CharSequence?) {
        // A null or blank draft removes the key, so clearing the field leaves nothing stored.
        val html = when {
            draft.isNullOrBlank() -> null
            draft is Spanned -> Html.toHtml(draft, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
            else -> Html.escapeHtml(draft)
        }
        prefs.edit().apply { if (html == null) remove(chatId.toString()) else putString(chatId.toString(), html) }.apply()
    }
}
