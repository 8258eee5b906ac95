package io.brasarel.app.core

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import stubs.pubnub.PubnubStub

/**
 * The backend and PubNub stand-ins on loopback, and the App's Koin graph started again at its address (the App started it at the
 * default one); both end after the test.
 */
class AppAtStandIn : ExternalResource() {
    lateinit var server: BackendStub
    lateinit var pubnub: PubnubStub

    override fun before() {
        freeCompose()
        server = BackendStub().start()
        System.setProperty("brasarel.api.url", server.url)
        pubnub = PubnubStub(holdMillis = 2_000).start()
        System.setProperty("brasarel.pubnub.origin", pubnub.origin)
        restartApp()
    }

    /** Starts the App's graph again, as a new start of the app does. */
    fun restartApp() {
        stopKoin()
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(App.modules) }
    }

    /**
     * Compose's dispatchers outlive a test; one whose posted run an earlier test's end dropped would wait for it for
     * good, and no screen would recompose any more.
     */
    private fun freeCompose() {
        (AndroidUiDispatcher::class.java.getDeclaredField("currentThread").apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove()
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
            AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(main, false)
        }
        main.dispatch(EmptyCoroutineContext, Runnable {})
    }

    override fun after() {
        stopKoin()
        server.stop()
        pubnub.stop()
        System.clearProperty("brasarel.api.url")
        System.clearProperty("brasarel.pubnub.origin")
    }
}
