package io.brasarel.app.common

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * The app's base activity: shows [layoutId] and is a coroutine scope on the main thread, cancelled when the
 * activity is destroyed.
 */
open class AppActivity(@LayoutRes layoutId: Int) : AppCompatActivity(layoutId), CoroutineScope {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
