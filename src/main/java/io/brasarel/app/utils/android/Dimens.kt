package io.brasarel.app.utils.android

import android.content.res.Resources

/** This many density-independent pixels, in whole pixels of the screen. */
fun Int.getDpI(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** This many density-independent pixels, in whole pixels of the screen. */
val Int.dpI: Int
    @JvmName("dpI") get() = getDpI()

/** This many density-independent pixels, in pixels of the screen. */
fun Int.getDpF(): Float = this * Resources.getSystem().displayMetrics.density
