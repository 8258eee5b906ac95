package io.brasarel.chat_ui.reatures.mention.edit

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Tells when the word at the cursor is a mention being typed (`@` and a query), and when it no longer is. */
class MentionTextWatcher(private val editText: EditText, private val callback: MentioningCallback) : TextWatcher {

    interface MentioningCallback {
        fun onMentioningStart(mention: String, range: IntRange)
        fun onMentioningEnd()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val cursor = editText.selectionEnd.takeIf { it >= 0 } ?: s.length
        val match = MENTION.find(s.subSequence(0, cursor))
        if (match == null) callback.onMentioningEnd()
        else callback.onMentioningStart(match.groupValues[1], match.range)
    }

    private companion object {
        val MENTION = Regex("(?<![\\w@])@(\\w*)$")
    }
}
