package io.brasarel.sdk

import android.util.Log

/** A readable form of a value for the log: a map one entry a line, anything else as its text. */
fun Any?.pretty(): String = when (this) {
    is Map<*, *> -> entries.joinToString(separator = "\n", prefix = "{\n", postfix = "\n}") { "  ${it.key} = ${it.value}" }
    else -> toString()
}

/** Logs the value under [tag]: a text, or an object whose class names it. */
fun Any?.printToLog(tag: Any) {
    Log.d(tag as? String ?: tag.javaClass.simpleName, toString())
}
