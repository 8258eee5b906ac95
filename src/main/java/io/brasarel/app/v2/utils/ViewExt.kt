package io.brasarel.app.v2.utils

import android.view.View

/** Sets the paddings given, keeping the others. */
fun View.applyPaddings(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    setPaddingRelative(start ?: paddingStart, top ?: paddingTop, end ?: paddingEnd, bottom ?: paddingBottom)
