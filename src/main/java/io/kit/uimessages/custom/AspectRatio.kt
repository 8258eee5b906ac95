package io.kit.uimessages.custom

/** A width to height ratio; a side of 0 or less means the ratio is unknown. */
data class AspectRatio(val width: Int, val height: Int)
