/*
 * Registers through the e-mail form reached from the sign-in choices. register fills the name and
 * e-mail fields and taps create. registerAccepted also waits for the terms question and accepts
 * it. The password the server mails out is read from its signUp.mailed map, reached through
 * SignInHost's app rule and keyed by the address.
 */
package io.brasarel.app.v2.signup

import android.content.DialogInterface
import io.brasarel.app.R
import io.brasarel.sdk.Brasarel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Registration by e-mail, reached from the sign-in choices: the form's checks, the terms and the mailed password. */
@RunWith(RobolectricTestRunner::class)
class SignUpWithEmailFragmentTest : SignInHost() {

    private fun register(name: String, email: String) {
        type(R.id.etName, name)
        type(R.id.etEmail, email)
        tap(R.id.tvCreateAccount)
    }

    private fun openRegistration() {
        openChoices()
        tap(R.id.tvOptionEmail)
        waitFor { nav.currentDestination?.id == R.id.signUpWithEmailFragment }
    }

    @Test
    fun aBadNameOrEmailIsRejected() {
        openRegistration()
        // A one-letter name is refused before the address is checked; an address without a dotted
        // domain is refused next.
        register("A", "ada@example.com")
        waitForMessage(R.string.format_name_error)
        register("Ada Reader", "ada@example")
        waitForMessage(R.string.format_email_error)
        assertEquals(R.id.signUpWithEmailFragment, nav.currentDestination?.id)
    }

    @Test
    fun declinedTermsStopTheRegistration() {
        openRegistration()
        // A name surrounded by spaces passes the checks and reaches the terms question.
        register(" Ada Reader ", "new@example.com")
        waitForMessage(R.string.terms_of_use_message)
        answer(DialogInterface.BUTTON_NEGATIVE)
        waitForMessage(R.string.error_accept_terms_of_service_to_proceed)
        assertEquals(R.id.signUpWithEmailFragment, nav.currentDestination?.id)
    }

    private fun registerAccepted(name: String, email: String) {
        register(name, email)
        waitForMessage(R.string.terms_of_use_message)
        answer(DialogInterface.BUTTON_POSITIVE)
    }

    @Test
    fun aNewAccountSignsInWithThePasswordMailedToIt() {
        openRegistration()
        registerAccepted("Nia New", "nia@example.com")
        waitFor { nav.currentDestination?.id == R.id.passwordConfirmationFragment }
        // getValue throws NoSuchElementException if nothing was mailed to that address, so a lost
        // mailing fails right here.
        type(R.id.etAuthCode, app.server.signUp.mailed.getValue("nia@example.com"))
        tap(R.id.tvAuthContinue)
        waitFor { nav.currentDestination?.id == R.id.main }
        assertEquals("nia@example.com", Brasarel.getMe()?.email)
        // The new account's single channel becomes the active one after the mailed password is
        // entered.
        assertEquals(10L, Brasarel.activeChannel)
    }

    @Test
    fun aKnownEmailIsAlreadyRegistered() {
        openRegistration()
        // A known address passes the form and the terms, and is refused only by the server. The
        // form stays and no session starts.
        registerAccepted("Ada Reader", "ada@example.com")
        waitForMessage(R.string.error_email_already_registered)
        assertEquals(R.id.signUpWithEmailFragment, nav.currentDestination?.id)
        assertNull(Brasarel.getMe())
    }
}
