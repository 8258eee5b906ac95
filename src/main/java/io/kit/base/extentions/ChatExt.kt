package io.kit.base.extentions

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.widget.Toast
import androidx.fragment.app.Fragment

fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun Fragment.toast(message: String) = requireContext().toast(message)

fun <F : Fragment> F.args(block: Bundle.() -> Unit): F = apply { arguments = Bundle().apply(block) }

/** The first web address in the text, if any. */
fun CharSequence.findUrl(): String? = Patterns.WEB_URL.matcher(this).takeIf { it.find() }?.group()

/** A text of emoji alone (and spaces), which the chat shows large. */
fun String.isEmoji(): Boolean = isNotBlank() && codePoints().allMatch { cp ->
    Character.isWhitespace(cp) || cp == 0x200D || cp in 0xFE00..0xFE0F ||
        Character.getType(cp) == Character.OTHER_SYMBOL.toInt() || Character.getType(cp) == Character.SURROGATE.toInt()
}

@JvmName("isEmojiText")
fun isEmoji(text: String): Boolean = text.isEmoji()

/** What a picked file is, by its type. */
sealed class UriSpec(val uri: Uri)
class ImageUri(uri: Uri) : UriSpec(uri)
class VideoUri(uri: Uri) : UriSpec(uri)

fun Uri.toSpec(context: Context): UriSpec =
    if (context.contentResolver.getType(this)?.startsWith("video/") == true) VideoUri(this) else ImageUri(this)
