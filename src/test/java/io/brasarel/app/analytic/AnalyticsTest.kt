/*
 * Robolectric tests of analytics. One test walks MainActivity from the welcome screen to login and
 * reads the screen_view lines the app logs under the tag Analytics. The other tests build event
 * parameter bundles and check their keys and values. activity and nav are properties inherited
 * from SignInHost.
 */
package io.brasarel.app.analytic

import android.content.Intent
import androidx.navigation.Navigation
import io.brasarel.analytics.InAppMessageEvent
import io.brasarel.app.MainActivity
import io.brasarel.app.R
import io.brasarel.app.analytic.events.SendReactionEvent
import io.brasarel.app.v2.signup.SignInHost
import io.brasarel.core.config.AppConfiguration
import io.brasarel.sdk.data.db.tables.ReactionsTable.Reaction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Screen views that the app reports as screens show, and the parameters its events carry. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest : SignInHost() {

    /**
     * Keeps only screen_view messages, in the order they were logged, so other analytics lines do
     * not affect the assertions.
     */
    private fun screenViews() = ShadowLog.getLogsForTag("Analytics").map { it.msg }.filter { it.startsWith("screen_view ") }

    @Test
    fun showingAnAnnotatedScreenTracksItsViewOnce() {
        // The test needs Enterprise mode so the main button leads to login; the finally block sets
        // Regular again for later tests.
        AppConfiguration.authMode = AppConfiguration.AuthOptions.Enterprise
        try {
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
            nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
            waitFor { nav.currentDestination?.id == R.id.welcomeScreen }
            // the welcome screen has no screen name
            assertEquals(emptyList<String>(), screenViews())

            tap(R.id.wsMainActionBtn)
            waitFor { nav.currentDestination?.id == R.id.loginScreen }
            // A single Login entry shows the screen was tracked once, with the activity as
            // screen_class.
            assertEquals(listOf("screen_view {screen_class=MainActivity, screen_name=Login}"), screenViews())
        } finally {
            AppConfiguration.authMode = AppConfiguration.AuthOptions.Regular
        }
    }

    @Test
    fun aReactionEventCountsTheNewReactionUpAndTheReplacedOneDown() {
        // Item 7, with Love as the new reaction and Like as the one it replaces.
        val changed = SendReactionEvent.create(7L, Reaction.Love, Reaction.Like).buildParams()
        assertEquals("7", changed.getString("item_id"))
        // Each reaction has its own key: the replaced one gets -1, the new one 1, and the rest 0.
        assertEquals(listOf(-1, 1, 0, 0, 0, 0), listOf("like", "love", "haha", "wow", "sad", "angry").map { changed.getInt("reaction_$it") })

        // With no replaced reaction, only the new one is counted.
        val first = SendReactionEvent.create(7L, Reaction.Angry, null).buildParams()
        assertEquals(listOf(0, 0, 0, 0, 0, 1), listOf("like", "love", "haha", "wow", "sad", "angry").map { first.getInt("reaction_$it") })
    }

    @Test
    fun anInAppMessageEventCutsItsTextsAndMarksMissingExtras() {
        // A 150-character title, a 120-character secondary extra, and a null primary extra.
        val params = InAppMessageEvent(
            3L, "t".repeat(150), "short", InAppMessageEvent.ActionType.Close, null,
            InAppMessageEvent.ActionType.Link, "u".repeat(120), InAppMessageEvent.UserAction.Secondary,
        ).buildParams()
        assertEquals("3", params.getString("iam_id"))
        // Long texts are cut to 99 characters; short ones pass unchanged.
        assertEquals("t".repeat(99), params.getString("iam_title"))
        assertEquals("short", params.getString("iam_message"))
        // Close is reported as cancel.
        assertEquals("cancel", params.getString("iam_primary_action"))
        // A null extra becomes the text [empty].
        assertEquals("[empty]", params.getString("iam_primary_extra"))
        assertEquals("u".repeat(99), params.getString("iam_secondary_extra"))
        assertEquals("secondary", params.getString("iam_action"))
    }
}
