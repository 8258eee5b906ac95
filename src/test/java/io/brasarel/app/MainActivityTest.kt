/*
 * Robolectric tests that start MainActivity with a launcher intent or a view intent. After the
 * main looper idles, they check which destination the navigation graph shows. With no sign-in,
 * both tests expect the welcome screen. A deep link is not opened; it is kept as the deeplink
 * argument of the current back-stack entry.
 */
package io.brasarel.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's start, as the launcher and a deep link start it: the App, MainActivity and the navigation graph. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Runs posted main-thread work, so navigation started during setup has finished.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aFreshInstallOpensOnTheWelcomeScreen() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        idle()
        assertEquals(R.id.signUpWelcomeFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun aLinkWaitsBehindTheSignInAtStartAndInTheRunningApp() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("nav://app.com/chat/7"))).setup()
        idle()
        val nav = Navigation.findNavController(controller.get(), R.id.nav_host_fragment)
        assertEquals(R.id.signUpWelcomeFragment, nav.currentDestination?.id)
        assertEquals("nav://app.com/chat/7", nav.currentBackStackEntry?.arguments?.getString("deeplink"))
        // The link starts no other activity.
        assertNull(app.nextStartedActivity)

        // a link that reaches the running activity, still signed out
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("nav://app.com/chat/8")))
        // newIntent delivers the second link to the same activity; the welcome screen stays, and
        // its argument now holds the newer link.
        idle()
        assertEquals(R.id.signUpWelcomeFragment, nav.currentDestination?.id)
        assertEquals("nav://app.com/chat/8", nav.currentBackStackEntry?.arguments?.getString("deeplink"))
        assertNull(app.nextStartedActivity)
    }
}
