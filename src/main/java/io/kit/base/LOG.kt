package io.kit.base

import android.util.Log

/**
 * The app's log: android.util.Log with a throwable that may be left out.
 */
object LOG {
    fun d(tag: String, msg: String, t: Throwable? = null) {
        Log.d(tag, msg, t)
    }

    fun e(tag: String = "LOG", msg: String = "", exception: Throwable? = null) {
        Log.e(tag, msg, exception)
    }
}
