package io.kit.base.extentions

/** The string cut to at most [maxLen] characters. */
fun String.trimTo(maxLen: Int): String = take(maxLen)
