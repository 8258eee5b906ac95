package io.brasarel.sdk

import kotlinx.coroutines.CoroutineExceptionHandler

/** A coroutine exception handler that hands each uncaught failure to [handler]. */
fun ErrorHandler(handler: (Throwable) -> Unit): CoroutineExceptionHandler = CoroutineExceptionHandler { _, t -> handler(t) }
