/*
 * Checks where the graph's start destination sends a fresh start, and where the welcome screen's
 * button leads. start builds a FragmentActivity and hosts a NavHostFragment created with the graph
 * and a deeplink start argument. It commits synchronously and then idles the main looper, so the
 * start screen's redirect has already run when it returns. No server runs for the signed-out
 * tests. The stored-session test starts BackendStub itself and restarts Koin with App.modules.
 * AppConfiguration.authMode is global, so tearDown sets it back to Regular.
 */
package io.brasarel.app.v2.signup

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import io.brasarel.app.R
import io.brasarel.app.core.App
import io.brasarel.core.config.AppConfiguration
import io.brasarel.core.config.AppConfiguration.AuthOptions
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** Where the splash screen sends a start, and where the welcome screen's "Get started" goes, on the app's graph. */
@RunWith(RobolectricTestRunner::class)
class SignUpFlowTest {


    private lateinit var activity: FragmentActivity

    private fun start(deeplink: String? = null): NavController {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The deeplink travels as the start destination's arguments; null puts a null string under
        // the key.
        val host = NavHostFragment.create(R.xml.nav_graph, bundleOf("deeplink" to deeplink))
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // Without idling, currentDestination would still be the start screen and not the screen it
        // redirects to.
        idle()
        return host.navController
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        // Restored after each test, because the first test leaves the last mode of its loop in
        // place and later tests expect Regular.
        AppConfiguration.authMode = AuthOptions.Regular
    }

    @Test
    fun aSignedOutStartGoesToEachAuthModesOwnScreenWithTheDeeplink() {
        // Regular and Free share the welcome screen; Enterprise and SSO each have their own.
        val routes = mapOf(
            AuthOptions.Regular to R.id.signUpWelcomeFragment,
            AuthOptions.Free to R.id.signUpWelcomeFragment,
            AuthOptions.Enterprise to R.id.welcomeScreen,
            AuthOptions.SSO to R.id.ssoSignInFragment,
        )
        // Each mode gets a new activity and host, so one mode's redirect leaves nothing on the
        // next one's back stack.
        for ((mode, destination) in routes) {
            AppConfiguration.authMode = mode
            val nav = start(deeplink = "nav://app.com/chat/7")
            // The mode's name is the failure message, so a failing run names the mode it failed
            // for.
            assertEquals(mode.name, destination, nav.currentDestination?.id)
            assertEquals("nav://app.com/chat/7", nav.currentBackStackEntry?.arguments?.getString("deeplink"))
            // the splash is gone from the back stack
            assertEquals(2, nav.currentBackStack.value.size)
        }
    }

    @Test
    fun aStoredSessionGoesToTheMainScreen() {
        val server = BackendStub().start()
        try {
            // The URL property is set and Koin is restarted in that order, so the modules built by
            // the restart are the ones the sign-in below uses.
            System.setProperty("brasarel.api.url", server.url)
            stopKoin()
            startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(App.modules) }
            // The demo sign-in stores a session before any activity exists. start() without a
            // deeplink must then go straight to main.
            runBlocking { get<SignInOld>(SignInOld::class.java)(SignInOld.Method.Demo("demo_user@app.example", "DEMO_ACCOUNT_PASSWORD")) }

            assertEquals(R.id.main, start().currentDestination?.id)
        } finally {
            // Runs even when an assertion fails, so neither the property nor the running server
            // reaches other tests.
            System.clearProperty("brasarel.api.url")
            server.stop()
        }
    }

    @Test
    fun getStartedOpensTheSignInChoicesAndBackLeavesTheApp() {
        val nav = start(deeplink = "nav://app.com/chat/7")
        val welcome = activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as SignUpWelcomeFragment

        welcome.requireView().findViewById<android.view.View>(R.id.tvGetStarted).performClick()
        idle()
        // Idling first lets the click's navigation complete; the deeplink must be carried on to
        // the choices screen.
        assertEquals(R.id.signUpOptionFragment, nav.currentDestination?.id)
        assertEquals("nav://app.com/chat/7", nav.currentBackStackEntry?.arguments?.getString("deeplink"))

        // Popping returns to the welcome screen. With nothing below it, the system back then
        // finishes the activity.
        nav.popBackStack()
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
