package io.brasarel.app.core

import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/**
 * The backend stand-in on loopback, and the App's Koin graph started again at its address (the App started it at the
 * default one); both end after the test.
 */
class AppAtStandIn : ExternalResource() {
    lateinit var server: BackendStub

    override fun before() {
        server = BackendStub().start()
        System.setProperty("brasarel.api.url", server.url)
        restartApp()
    }

    /** Starts the App's graph again, as a new start of the app does. */
    fun restartApp() {
        stopKoin()
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(App.modules) }
    }

    override fun after() {
        stopKoin()
        server.stop()
        System.clearProperty("brasarel.api.url")
    }
}
