package io.kit.base

import io.brasarel.app.utils.android.getDpI as appDpI

/** This many density-independent pixels, in whole pixels of the screen. */
@JvmName("dpToPx")
fun getDpI(dp: Int): Int = dp.appDpI()

fun Int.getDpI(): Int = appDpI()

val Int.dpI: Int
    @JvmName("dpI") get() = appDpI()
