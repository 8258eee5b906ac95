/*
 * Sets up the same scope as the Android-aware base, but without an application reference: the IO
 * dispatcher, a shared supervisor job, and an ErrorHandler callback that forwards to onError.
 */
package io.brasarel.chat_ui

import androidx.lifecycle.ViewModel
import io.brasarel.sdk.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel : ViewModel(), CoroutineScope {

    val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job +
            ErrorHandler {
                onError(it)
            }

    override fun onCleared() {
        // Only the children are cancelled, so the job itself stays active.
        job.cancelChildren()
    }

    open fun onError(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
