package io.brasarel.app.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

/** Shows the view, or removes it from the layout (GONE). */
fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** Makes the text's links tappable; a tap hands the link's URL to [listener] instead of opening it. */
fun TextView.addOnLinkClickListener(listener: (View, String) -> Unit) {
    val text = SpannableString(text)
    for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        text.removeSpan(span)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener(widget, span.url)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    setText(text)
    movementMethod = LinkMovementMethod.getInstance()
}

fun CharSequence?.isNotNullOrBlank(): Boolean = !isNullOrBlank()

@JvmName("isNotNullOrBlankOf")
fun isNotNullOrBlank(s: CharSequence?): Boolean = s.isNotNullOrBlank()

/** [TextView.addOnLinkClickListener] for [textView]. */
@JvmName("addOnLinkClickListenerOf")
fun addOnLinkClickListener(textView: TextView, listener: (View, String) -> Unit) = textView.addOnLinkClickListener(listener)

/** Runs [block] with the pager's scroll state (ViewPager.SCROLL_STATE_IDLE, DRAGGING or SETTLING) at each change. */
fun androidx.viewpager.widget.ViewPager.addOnPageScrollStateChanged(block: (Int) -> Unit) =
    addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrollStateChanged(state: Int) = block(state)
    })
