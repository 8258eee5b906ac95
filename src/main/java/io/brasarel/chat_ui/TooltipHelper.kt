/*
 * Shows a paste bubble only when the clipboard holds non-blank text and the anchor is attached to
 * a window. Tapping the bubble hands that text on and dismisses it.
 */
package io.brasarel.chat_ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import io.kit.base.clipboard.cliphelper

/** Offers the clipboard's text to the composer, in a small "paste" bubble over it. */
object TooltipHelper {
    fun showClipboardTooltip(anchor: View, onPaste: (CharSequence) -> Unit) {
        val text = cliphelper(anchor.context).text()?.takeIf { it.isNotBlank() } ?: return
        if (!anchor.isAttachedToWindow) return
        val view = LayoutInflater.from(anchor.context).inflate(R.layout.view_paste_tooltip, null) as TextView
        val popup = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popup.isOutsideTouchable = true
        view.setOnClickListener {
            onPaste(text)
            popup.dismiss()
        }
        // A y offset of minus twice the anchor's height moves the drop-down from below the anchor
        // to one anchor height above its top.
        popup.showAsDropDown(anchor, 0, -2 * anchor.height)
        // Without a tap, the bubble closes after 3000 ms.
        anchor.postDelayed({ popup.dismiss() }, 3000)
    }
}
