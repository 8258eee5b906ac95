/*
 * Exercises the sign-in choices screen opened by SignInHost.openChoices. It covers free access as
 * the demo account, the two outside-service buttons that ask for the terms first, and the links to
 * the two e-mail screens. Each test taps a view and then waits on navigation, dialogs, toasts or
 * started activities, because the sign-ins complete asynchronously.
 */
package io.brasarel.app.v2.signup

import android.content.DialogInterface
import android.widget.TextView
import io.brasarel.app.R
import io.brasarel.chat_ui.assertOpensChat
import io.brasarel.sdk.Brasarel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The sign-in choices: free access, an outside service's sign-in behind the terms, and the e-mail screens. */
@RunWith(RobolectricTestRunner::class)
class SignUpOptionFragmentTest : SignInHost() {

    @Test
    fun continueFreeSignsInTheDemoUserAndOpensItsOneChannel() {
        openChoices()
        // The demo account has one channel, so free access sets that channel active and opens
        // main.
        tap(R.id.tvContinueFree)
        waitFor { nav.currentDestination?.id == R.id.main }
        assertEquals(90L, Brasarel.getMe()?.id)
        assertEquals(10L, Brasarel.activeChannel)
    }

    @Test
    fun aDeeplinkGoesBeforeTheChannels() {
        openChoices(deeplink = "nav://app.com/chat/7")
        tap(R.id.tvContinueFree)
        // With a deeplink the chat activity starts after sign-in, instead of navigation to main.
        // The wait needs both the session and the started intent.
        waitFor { Brasarel.getMe() != null && shadowOf(activity).peekNextStartedActivity() != null }
        assertOpensChat(shadowOf(activity).nextStartedActivity, 7)
        // The choices screen stays on top of the graph while the chat activity opens.
        assertEquals(R.id.signUpOptionFragment, nav.currentDestination?.id)
    }

    @Test
    fun anOutsideServiceSignsInOnlyOnceTheTermsAreAccepted() {
        openChoices()
        tap(R.id.tvOptionGoogle)
        waitForMessage(R.string.terms_of_use_message)
        // the question shows above the loading dialog
        assertEquals(activity.getString(R.string.terms_of_use_message),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text?.toString())
        // Declining the terms shows its own message and signs nobody in. The choices screen stays
        // usable for the next tap.
        answer(DialogInterface.BUTTON_NEGATIVE)
        waitForMessage(R.string.error_accept_terms_of_service_to_proceed)
        assertNull(Brasarel.getMe())

        tap(R.id.tvOptionFacebook)
        waitForMessage(R.string.terms_of_use_message)
        // Only after a positive answer does the service's token reach the server.
        answer(DialogInterface.BUTTON_POSITIVE)
        // the seeded user behind the service's token has two channels: the list opens
        waitFor { nav.currentDestination?.id == R.id.startChannelsScreen }
        assertEquals(1L, Brasarel.getMe()?.id)
    }

    @Test
    fun aRefusedSignInShowsAToastAndStays() {
        // Overriding the Google token property makes the server refuse it. finally clears the
        // property so other tests get the default token.
        System.setProperty("brasarel.google.token", "google-token-of-nobody")
        try {
            openChoices()
            tap(R.id.tvOptionGoogle)
            waitForMessage(R.string.terms_of_use_message)
            answer(DialogInterface.BUTTON_POSITIVE)
            // This refusal is shown as a toast carrying the generic unknown-error text, not as a
            // dialog, so the wait looks at toasts.
            waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.error_unknown_error) }
            assertEquals(R.id.signUpOptionFragment, nav.currentDestination?.id)
            assertNull(Brasarel.getMe())
        } finally {
            System.clearProperty("brasarel.google.token")
        }
    }

    @Test
    fun theEmailChoicesOpenTheirScreensWithTheDeeplink() {
        openChoices(deeplink = "nav://app.com/chat/7")
        tap(R.id.tvLogin)
        waitFor { nav.currentDestination?.id == R.id.signInWithEmailFragment }
        assertEquals("nav://app.com/chat/7", nav.currentBackStackEntry?.arguments?.getString("deeplink"))
        // Popping returns to the choices screen before the second tap. tap idles the looper before
        // looking up the view.
        nav.popBackStack()
        tap(R.id.tvOptionEmail)
        waitFor { nav.currentDestination?.id == R.id.signUpWithEmailFragment }
        assertEquals("nav://app.com/chat/7", nav.currentBackStackEntry?.arguments?.getString("deeplink"))
    }
}
