/*
 * Opens the sign-in choices, navigates to the welcome screen with a deeplink and taps Get started.
 * It then checks that the SSO sign-in screen receives the same deeplink in its arguments.
 */
package io.brasarel.app.ui.auth

import androidx.core.os.bundleOf
import io.brasarel.app.R
import io.brasarel.app.v2.signup.SignInHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The welcome of the single sign-on screens, on the app's graph. */
@RunWith(RobolectricTestRunner::class)
class WelcomeFragmentTest : SignInHost() {

    @Test
    fun getStartedOpensTheSsoSignInWithTheDeeplink() {
        openChoices()
        // Navigating straight to the welcome screen lets the test set the deeplink argument
        // itself.
        nav.navigate(R.id.welcomeFragment, bundleOf("deeplink" to "nav://app.com/chat/7"))
        waitFor { nav.currentDestination?.id == R.id.welcomeFragment }
        tap(R.id.tvGetStarted)
        waitFor { nav.currentDestination?.id == R.id.ssoSignInFragment }
        assertEquals("nav://app.com/chat/7", nav.currentBackStackEntry?.arguments?.getString("deeplink"))
    }
}
