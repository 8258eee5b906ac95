/*
 * Signs in through the e-mail form reached from the sign-in choices, and checks where each server
 * answer leads. openSignIn goes through SignInHost.openChoices and then the login link. signIn
 * fills both fields and taps the form's button, whose id is tvOptionEmail. Each step waits on the
 * NavController or on the last dialog's message, because the answers arrive asynchronously.
 */
package io.brasarel.app.v2.signup

import io.brasarel.app.R
import io.brasarel.sdk.Brasarel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E-mail sign-in, reached from the sign-in choices: where it leads, and what each refusal shows. */
@RunWith(RobolectricTestRunner::class)
class SignInWithEmailFragmentTest : SignInHost() {

    private fun signIn(email: String, password: String) {
        type(R.id.etEmail, email)
        type(R.id.etPassword, password)
        tap(R.id.tvOptionEmail)
    }

    private fun openSignIn() {
        openChoices()
        tap(R.id.tvLogin)
        waitFor { nav.currentDestination?.id == R.id.signInWithEmailFragment }
    }

    @Test
    fun oneChannelIsSavedAndOpensMainSeveralOpenTheChannelList() {
        openSignIn()
        // The address, surrounded by spaces, must still be accepted. An account with a single
        // channel has that channel saved as active and lands on main.
        signIn("  ed@example.com ", "ed-secret")
        waitFor { nav.currentDestination?.id == R.id.main }
        assertEquals(11L, Brasarel.activeChannel)

        // Signing out between the two flows makes the second one start signed out, on the form
        // again.
        runBlocking { Brasarel.logout(false) }
        openSignIn()
        signIn("ada@example.com", "ada-secret")
        // An account with several channels lands on the channel list instead of main.
        waitFor { nav.currentDestination?.id == R.id.startChannelsScreen }
        assertEquals(1L, Brasarel.getMe()?.id)
    }

    @Test
    fun eachRefusalShowsItsMessageAndStays() {
        openSignIn()
        signIn("ada@example.com", "wrong")
        waitForMessage(R.string.brasarel_error_unknown_credentials)
        // Each refusal leaves the form showing, so the next attempt retypes into the same fields.
        signIn("ben@example.com", "ben-secret")
        waitForMessage(R.string.error_user_banned)
        signIn("cleo@example.com", "cleo-secret")
        waitForMessage(R.string.error_empty_channel_list)
        assertEquals(R.id.signInWithEmailFragment, nav.currentDestination?.id)
        assertNull(Brasarel.getMe())
    }

    @Test
    fun aPasscodeAccountSignsInAfterItsPasscodeAndAWrongOneIsRefused() {
        openSignIn()
        signIn("dan@example.com", "dan-secret")
        // This account needs a passcode, which takes it to a verification screen before any
        // session exists.
        waitFor { nav.currentDestination?.id == R.id.screenPasscodeVerification }
        type(R.id.etAuthCode, "000000")
        tap(R.id.tvAuthContinue)
        // A wrong passcode is answered like unknown credentials and keeps the user signed out. The
        // same screen then accepts a retry.
        waitForMessage(R.string.brasarel_error_unknown_credentials)
        assertNull(Brasarel.getMe())

        type(R.id.etAuthCode, "135790")
        tap(R.id.tvAuthContinue)
        waitFor { nav.currentDestination?.id == R.id.main }
        assertEquals(4L, Brasarel.getMe()?.id)
    }
}
