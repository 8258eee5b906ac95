/*
 * Stand-in for Facebook Login, a sign-in service that can't be had here. No login screen shows: the account signed in
 * on this device is the token in the system property `brasarel.facebook.token` (by default one that the backend
 * stand-in knows for a seeded user); an empty value stands for a user who cancels the login.
 */
package io.brasarel.app

import android.content.Intent
import androidx.fragment.app.Fragment

object FacebookSignUpHelper {

    sealed class FBResult {
        class Success(val token: String) : FBResult()
        class Error(val reason: Throwable) : FBResult()
        object Cancel : FBResult()
    }

    /** The real service's login answers through the activity result; this one answers at once, so there is none. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    suspend fun launchFacebookSignUp(fragment: Fragment): FBResult =
        System.getProperty("brasarel.facebook.token", "facebook-token-ada")
            .let { if (it.isEmpty()) FBResult.Cancel else FBResult.Success(it) }
}
