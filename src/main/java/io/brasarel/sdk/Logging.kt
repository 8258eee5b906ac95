package io.brasarel.sdk

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler

object LOG {
    fun d(tag: String = "Brasarel", message: String = "", exception: Throwable? = null) {
        Log.d(tag, message, exception)
    }

    fun e(tag: String = "Brasarel", message: String = "", exception: Throwable? = null) {
        Log.e(tag, message, exception)
    }
}

/** A coroutine exception handler that hands each uncaught failure to [handler]. */
fun ErrorHandler(handler: (Throwable) -> Unit): CoroutineExceptionHandler = CoroutineExceptionHandler { _, t -> handler(t) }
