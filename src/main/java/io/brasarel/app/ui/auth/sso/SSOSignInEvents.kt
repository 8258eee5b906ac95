/*
 * Defines the events the SSO sign-in fragment handles, where SignIn carries an intent to launch.
 */
package io.brasarel.app.ui.auth.sso

import android.content.Intent

sealed class SSOSignInEvents {

    class SignIn(val intent: Intent) : SSOSignInEvents()
}
