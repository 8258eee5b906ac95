/*
 * Drives the settings screen through the app's navigation graph after signing in, then checks its
 * rows, its toolbar menu and what each row starts. openSettings signs in first through the
 * injected SignInOld use case. It then builds a bare FragmentActivity hosting a NavHostFragment,
 * waits until the graph has settled on the main screen, and navigates to settings. The helpers
 * below reach the shown SettingsFragment through the host's child fragment manager, and reach rows
 * by scrolling the RecyclerView. The server, the waiting loop, the dialog helpers and the sign-out
 * after each test all come from SignInHost.
 */
package io.brasarel.app.v2.presentation.ui.settings

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R
import io.brasarel.app.configs.Links
import io.brasarel.app.v2.signup.SignInHost
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.errors.CredentialsUnknownException
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.tooltip.ui.Tooltip
import io.brasarel.tooltip.ui.TooltipManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings screen, reached from the main screen on the app's graph, signed in against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest : SignInHost() {

    /**
     * runBlocking runs the suspending use case on the test thread, so the session exists before
     * any screen is built. A refused sign-in is rethrown here as the use case's exception, and the
     * deactivation test relies on that.
     */
    private fun signIn(method: SignInOld.Method) = runBlocking { GlobalContext.get().get<SignInOld>()(method) }

    private fun openSettings(method: SignInOld.Method = SignInOld.Method.Email("ada@example.com", "ada-secret")) {
        signIn(method)
        // The activity is assigned to the inherited property, so SignInHost's dialog helpers
        // resolve strings against it.
        activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.xml.nav_graph)
        // commitNow attaches the host at once, so navController can be read on the next line.
        // Making it the primary navigation fragment is what lets screen() find it later.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        nav = host.navController
        // No navigation call leads to main; the graph's start destination must redirect there on
        // its own from the stored session. Navigating on before that has happened would start from
        // the wrong screen.
        waitFor { nav.currentDestination?.id == R.id.main }
        nav.navigate(R.id.NavigateToSettings)
        // The destination changes before the fragment's view exists, so both conditions are needed
        // before any helper calls requireView().
        waitFor { nav.currentDestination?.id == R.id.settingsFragment && screen().view != null }
    }

    /**
     * The outer primary fragment is the NavHostFragment added in openSettings, and its child
     * primary fragment is the destination on top. The cast throws if any other screen is showing.
     */
    private fun screen(): SettingsFragment =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as SettingsFragment

    /**
     * This is a getter, so each use looks the list up again in the current view rather than
     * keeping a stale reference.
     */
    private val list get() = screen().requireView().findViewById<RecyclerView>(R.id.settingsList)

    /** The view of the row at [position], scrolled into view. */
    private fun row(position: Int): View {
        // The RecyclerView binds holders only for laid-out positions. Idling the main looper after
        // scrolling lets the layout pass run. Without it the lookup returns null and the !!
        // throws.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Every row is visited in adapter order, and each is scrolled into view on the way. first
     * throws NoSuchElementException if no title matches exactly.
     */
    private fun rowTitled(title: String): View =
        (0 until list.adapter!!.itemCount).map(::row).first { it.findViewById<TextView>(R.id.title)?.text == title }

    /**
     * Only checks whether the item exists in the toolbar menu, not whether it is visible.
     */
    private fun hasLogout() = screen().requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        .menu.findItem(R.id.menu_logout) != null

    @Test
    fun listsTheRowsWithLogoutForARegisteredUser() {
        openSettings()
        // A row without a title view maps to null, which is why the first expected entry is null.
        val titles = (0 until list.adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.title)?.text?.toString() }
        assertEquals(
            listOf(null, "Terms of Service", "Privacy Policy", "Contact us", "Invite friends", "Deactivate account", "Brasarel\n2018003391(2018003391)"),
            titles,
        )
        assertTrue(hasLogout())
    }

    @Test
    fun demoUserHasNoLogout() {
        // The demo sign-in method gives a session whose toolbar lacks the logout item.
        openSettings(SignInOld.Method.Demo("demo_user@demo.example", "DEMO_PASSWORD"))
        assertFalse(hasLogout())
    }

    @Test
    fun linkRowOpensItsPage() {
        openSettings()
        rowTitled("Terms of Service").performClick()
        // nextStartedActivity takes the intent off the shadow's queue. If the row started nothing
        // it returns null, and the next line fails on it.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Links.TERMS_OF_SERVISE, intent.dataString)
    }

    @Test
    fun mailRowAddsTheDeviceInfoAndInviteSharesTheLink() {
        openSettings()
        rowTitled("Contact us").performClick()
        // The mail intent may start after the click returns. peekNextStartedActivity waits without
        // consuming it, so the following line still receives it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The body is three line breaks followed by the SDK's device info, which leaves room to
        // type above it.
        assertEquals("\n\n\n" + Brasarel.collectDeviceInfo(), mail.getStringExtra(Intent.EXTRA_TEXT))
        rowTitled("Invite friends").performClick()
        // The invite row starts a chooser, and the share intent itself sits inside it under
        // EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("\nhttps://invite.example/download"))
    }

    @Test
    fun logoutEndsTheSession() {
        openSettings()
        // performIdentifierAction fires the logout item's handler as a tap on it would.
        screen().requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
            .menu.performIdentifierAction(R.id.menu_logout, 0)
        // Logout completes asynchronously, so the test only finishes once the SDK no longer holds
        // a current user.
        waitFor { Brasarel.getMe() == null }
    }

    @Test
    fun deactivateAsksThenDeactivatesOnTheServerAndEndsTheSession() {
        openSettings()
        rowTitled("Deactivate account").performClick()
        // The tap only asks first: the session must still exist while the question is showing.
        waitForMessage(R.string.deactivate_account_popup_message)
        assertNotNull(Brasarel.getMe())
        answer(DialogInterface.BUTTON_POSITIVE)
        waitFor { Brasarel.getMe() == null }
        // After deactivation the server must refuse the same credentials. runCatching catches the
        // exception that runBlocking rethrows from the use case.
        val refused = runCatching { signIn(SignInOld.Method.Email("ada@example.com", "ada-secret")) }.exceptionOrNull()
        assertTrue(refused is CredentialsUnknownException)
    }

    @Test
    fun appInfoLongPressClearsTheTooltips() {
        openSettings()
        // The flag is set first so the assertion can observe it being cleared.
        TooltipManager.setTooltipIsShown(Tooltip.Feed)
        // The app icon sits in the last row, so the row is scrolled into view before the long
        // press.
        row(list.adapter!!.itemCount - 1).findViewById<View>(R.id.app_icon).performLongClick()
        assertFalse(TooltipManager.isTooltipIsShown(Tooltip.Feed))
    }
}
