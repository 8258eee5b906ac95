package io.brasarel.chat_ui.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/** A scope on one dispatcher whose work ends with [cancel]; one failed task leaves the others running. */
open class CancelebleCoroutimeScope(dispatcher: CoroutineDispatcher) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatcher

    fun cancel() = coroutineContext.cancel()
}

fun IOScope() = CancelebleCoroutimeScope(Dispatchers.IO)

fun UIScope() = CancelebleCoroutimeScope(Dispatchers.Main)
