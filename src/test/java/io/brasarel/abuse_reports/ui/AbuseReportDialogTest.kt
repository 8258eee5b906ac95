/*
 * Robolectric tests that drive AbuseReportNavigationHandler from a host activity or from an empty
 * Fragment added to it. Each test finds the dialog by its tag and works the AlertDialog's list and
 * positive button. The app rule supplies the server, and the tests check the abuseReports it
 * recorded. tearDown logs out after each test, so a sign-in does not carry over. The tests cover a
 * sent report, a failed one, the reasons and their order, and which targets the handler opens.
 */
package io.brasarel.abuse_reports.ui

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.brasarel.abuse_reports.domain.entity.AbuseReason
import io.brasarel.abuse_reports.ui.navigation.AbuseReportNavigationHandler
import io.brasarel.abuse_reports.ui.util.description
import io.brasarel.app.core.AppAtStandIn
import io.brasarel.app.core.waitFor
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.kit.base.NavigationTargets
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub

/** The abuse-report dialog, opened by its navigation handler as the app's screens open it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AbuseReportDialogTest : KoinComponent {

    @get:Rule
    val app = AppAtStandIn()

    private val server get() = app.server
    private lateinit var activity: FragmentActivity
    private lateinit var screen: Fragment
    /**
     * JUnit builds a new test instance per test, so each test gets its own handler.
     */
    private val handler = AbuseReportNavigationHandler()

    @Before
    fun setUp() {
        // setup() takes the activity to resumed, so a fragment can be committed to it right away.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        screen = Fragment()
        // commitNow adds the fragment at once, so its childFragmentManager is ready when setUp
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
    }

    @After
    fun tearDown() {
        // runBlocking waits for the logout to finish before the next test starts.
        runBlocking { Brasarel.logout(false) }
    }

    /**
     * Signs in by email through the SignInOld use case taken from Koin, and blocks until it
     * returns.
     */
    private fun signIn() = runBlocking { get<SignInOld>()(SignInOld.Method.Email("ada@example.com", "ada-secret")) }

    private fun FragmentManager.reportDialog(): AbuseReportDialog? {
        // Runs pending main-looper work first, because showing and dismissing a dialog fragment
        // are posted transactions that the tag lookup would not see yet.
        shadowOf(Looper.getMainLooper()).idle()
        return findFragmentByTag("AbuseReportDialog") as AbuseReportDialog?
    }

    private fun AbuseReportDialog.alert() = requireDialog() as AlertDialog

    /** Picks [reason] in the list and taps "Send report" [taps] times. */
    private fun AbuseReportDialog.send(reason: AbuseReason, taps: Int = 1) {
        val list = alert().listView
        // The reason is picked by position, so each row must match the reason's ordinal;
        // theDialogListsEveryReasonInOrder checks that order.
        list.performItemClick(list, reason.ordinal, reason.ordinal.toLong())
        repeat(taps) { alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
    }

    @Test
    fun reportingACommentSendsTheChosenReasonOnce() {
        signIn()
        // navigate returns true when it handled the target.
        assertTrue(handler.navigate(screen, NavigationTargets.CommentAbuseReportTarget(42)))
        val dialog = screen.childFragmentManager.reportDialog()!!
        // Send stays disabled until a reason is picked.
        assertFalse(dialog.alert().getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)

        // Two taps, yet the server must record a single report.
        dialog.send(AbuseReason.ScamOrFraud, taps = 2)
        // The dialog closes on success, so its tag no longer finds it.
        waitFor { screen.childFragmentManager.reportDialog() == null }

        // The server must hold exactly one report: for a comment, item 42, with the reason's name.
        assertEquals(listOf(BackendStub.AbuseReport(1, "comment", 42, "ScamOrFraud")), server.abuseReports)
        // A sent report is also stored on the device, keyed by the comment id.
        assertTrue(ReportsStorage(activity).isCommentReportSent(42))
    }

    @Test
    fun aReportThatFailsKeepsTheDialogOpen() {
        // There is no signIn here, and the activity hosts the dialog, so the dialog is in
        // supportFragmentManager.
        handler.navigate(activity, NavigationTargets.MessageAbuseReportTarget(7))
        val dialog = activity.supportFragmentManager.reportDialog()!!

        dialog.send(AbuseReason.SomethingElse)
        // Waits until Send is enabled again, which shows the attempt has ended.
        waitFor { dialog.alert().getButton(AlertDialog.BUTTON_POSITIVE).isEnabled }

        assertTrue(dialog.alert().isShowing)
        // The failure shows as a toast with the abuse_report_failed text.
        assertEquals(activity.getString(R.string.abuse_report_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(server.abuseReports.isEmpty())
        // Nothing reaches the server and nothing is stored for message 7.
        assertFalse(ReportsStorage(activity).isMessageReportSent(7))
    }

    @Test
    fun theDialogListsEveryReasonInOrder() {
        handler.navigate(screen, NavigationTargets.CommentAbuseReportTarget(1))
        val list = screen.childFragmentManager.reportDialog()!!.alert().listView

        val shown = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        // The rows follow AbuseReason.entries in declaration order, each shown as its description
        // string.
        assertEquals(AbuseReason.entries.map { activity.getString(it.description) }, shown)
        assertEquals("Nudity or sexual activity", shown.first())
        assertEquals("Something else", shown.last())
    }

    @Test
    fun theHandlerOpensTheDialogForCommentsAndMessagesOnly() {
        // Each target paired with the arguments its dialog must carry: the item type as text, and
        // the id.
        val opened = listOf(
            NavigationTargets.CommentAbuseReportTarget(3) to AbuseReportDialogArgs("comment", 3),
            NavigationTargets.MessageAbuseReportTarget(4) to AbuseReportDialogArgs("message", 4),
        )
        for ((target, args) in opened) {
            assertTrue(handler.navigate(screen, target))
            val inScreen = screen.childFragmentManager.reportDialog()!!
            assertEquals(args, AbuseReportDialogArgs.fromBundle(inScreen.requireArguments()))
            // dismissNow removes the dialog at once, so the next lookup by the same tag finds only
            // the new dialog.
            inScreen.dismissNow()

            assertTrue(handler.navigate(activity, target))
            val inActivity = activity.supportFragmentManager.reportDialog()!!
            assertEquals(args, AbuseReportDialogArgs.fromBundle(inActivity.requireArguments()))
            inActivity.dismissNow()
        }
        // Chat, post and user targets are refused from both hosts, and no dialog is left open.
        for (target in listOf(
            NavigationTargets.ChatAbuseReportTarget(5),
            NavigationTargets.PostAbuseReportTarget(6),
            NavigationTargets.UserAbuseReportTarget(8),
        )) {
            assertFalse(handler.navigate(screen, target))
            assertFalse(handler.navigate(activity, target))
        }
        assertNull(screen.childFragmentManager.reportDialog())
        assertNull(activity.supportFragmentManager.reportDialog())
    }
}
