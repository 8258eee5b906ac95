/*
 * Wraps the clipboard service for one context: save puts text on it as a plain-text clip, and text
 * reads the first item back as text.
 */
package io.kit.base.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** The device's clipboard. */
class cliphelper(private val context: Context) {
    /**
     * A getter, so the service is looked up again on each access.
     */
    private val clipboard get() = context.getSystemService(ClipboardManager::class.java)

    /**
     * The clip has no label and replaces whatever clip was there.
     */
    fun save(text: String) = clipboard.setPrimaryClip(ClipData.newPlainText(null, text))

    /** The text on the clipboard, if any. */
    fun text(): CharSequence? = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)
}
