/*
 * Stand-in for Google Sign-In, a sign-in service that can't be had here. No account picker shows: the account signed
 * in on this device is the token in the system property `brasarel.google.token` (by default one that the backend
 * stand-in knows for a seeded user); an empty value stands for a user who cancels the sign-in.
 */
package io.brasarel.app

import androidx.fragment.app.Fragment

object GoogleSignUpHelper {

    sealed class GTokenResult {
        class Success(val token: String) : GTokenResult()
        class Failure(val reason: Throwable) : GTokenResult()
        object Cancelled : GTokenResult()
    }

    suspend fun launchGoogleSignUp(fragment: Fragment): GTokenResult =
        System.getProperty("brasarel.google.token", "google-token-ada")
            .let { if (it.isEmpty()) GTokenResult.Cancelled else GTokenResult.Success(it) }
}
