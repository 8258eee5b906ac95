package io.brasarel.app.v2.signup

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import io.brasarel.app.R
import io.brasarel.app.core.AppAtStandIn
import io.brasarel.sdk.Brasarel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The sign-in screens on the app's navigation graph, signed out, against the backend stand-in.
 */
abstract class SignInHost {

    @get:Rule
    val app = AppAtStandIn()
    lateinit var activity: FragmentActivity
    lateinit var nav: NavController

    @After
    fun signOut() {
        runBlocking { Brasarel.logout(false) }
    }

    /** Opens the sign-in choices as the welcome screen's "Get started" does. */
    fun openChoices(deeplink: String? = null) {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.xml.nav_graph)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        nav = host.navController
        waitFor { nav.currentDestination?.id == R.id.signUpWelcomeFragment }
        nav.navigate(R.id.action_signUpWelcomeFragment_to_signOptionFragment, bundleOf("deeplink" to deeplink))
        waitFor { nav.currentDestination?.id == R.id.signUpOptionFragment }
    }

    /** Taps the view [id] on the screen shown. */
    fun tap(id: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        screen.requireView().findViewById<TextView>(id).performClick()
    }

    fun type(id: Int, text: String) {
        val screen = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        screen.requireView().findViewById<TextView>(id).text = text
    }

    /** Runs the main thread, its delays included, while the server answers, until [done] or twenty seconds of real time. */
    fun waitFor(done: () -> Boolean) = io.brasarel.app.core.waitFor(done = done)

    /** The message dialog shown last and still showing. */
    private fun lastDialog(): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && !it.findViewById<TextView>(android.R.id.message)?.text.isNullOrEmpty() }

    fun lastMessage(): String? = lastDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    fun waitForMessage(res: Int) {
        val text = activity.getString(res)
        waitFor { lastMessage() == text }
    }

    /** Answers the dialog shown last with its [button] (`DialogInterface.BUTTON_...`). */
    fun answer(button: Int) {
        (lastDialog() as androidx.appcompat.app.AlertDialog).getButton(button).performClick()
    }
}
