/*
 * Base view model that is also a coroutine scope. Its coroutines run on the IO dispatcher under
 * one supervisor job, their children are cancelled when the model is cleared, and the ErrorHandler
 * callback passes throwables to the overridable onError.
 */
package io.brasarel.chat_ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.brasarel.sdk.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

abstract class BaseAndroidViewModel(app: Application) : AndroidViewModel(app), CoroutineScope {

    val job = SupervisorJob()

    /**
     * Without this JVM name, the getter would clash with the inherited getApplication() after
     * erasure.
     */
    @get:JvmName("app")
    val application: Application get() = getApplication()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job +
            ErrorHandler {
                onError(it)
            }

    override fun onCleared() {
        job.cancelChildren()
    }

    open fun onError(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
