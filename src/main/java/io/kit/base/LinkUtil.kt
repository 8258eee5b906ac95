package io.kit.base

import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.MotionEvent
import android.widget.TextView

/** Makes the web addresses, e-mail addresses and phone numbers in a text tappable. */
object LinkUtil {
    /** The link of a mentioned user: this, then the user's id. */
    const val USER = "user://"

    val movementMethod: MovementMethod get() = LinkMovementMethod.getInstance()

    /** [onUserClick] takes the taps on mentions, with the user's id. */
    fun applyAll(textView: TextView, onUserClick: ((Long) -> Unit)? = null) {
        // Linkify drops the links the text already has, the mentions among them: they are put back.
        val kept = (textView.text as? Spanned)?.let { t -> t.getSpans(0, t.length, URLSpan::class.java).map { Triple(it, t.getSpanStart(it), t.getSpanEnd(it)) } }
        Linkify.addLinks(textView, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        (textView.text as? Spannable)?.let { t -> kept?.forEach { (span, start, end) -> t.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) } }
        textView.movementMethod = if (onUserClick == null) movementMethod else object : LinkMovementMethod() {
            override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
                val layout = widget.layout
                if (event.action == MotionEvent.ACTION_UP && layout != null) {
                    val line = layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
                    val offset = layout.getOffsetForHorizontal(line, event.x - widget.totalPaddingLeft + widget.scrollX)
                    val mention = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull { it.url.startsWith(USER) }
                    mention?.url?.removePrefix(USER)?.toLongOrNull()?.let { onUserClick(it); return true }
                }
                return super.onTouchEvent(widget, buffer, event)
            }
        }
    }
}
