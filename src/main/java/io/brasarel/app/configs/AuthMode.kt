package io.brasarel.app.configs

import io.brasarel.app.BuildConfig

/** The choices each sign-in mode offers (see AppConfiguration.authMode); Regular's free access follows BuildConfig. */
object AuthMode {

    object Regular {
        val freeAccess = BuildConfig.AUTH_FREE_ENABLED
        /** Signs in as the demo user at the very first launch instead of showing the choices. */
        val freeAccessAtStart = BuildConfig.AUTH_FREE_AT_START
        val facebookSignIn = true
        val googleSignIn = true
    }

    object Enterprise {
        /** How a new user asks for an account: on a web page, by e-mail, or not at all. */
        sealed class SingUp {
            object Url : SingUp()
            object Email : SingUp()
            object None : SingUp()
        }

        val register = true
        val freeAccess = true
        val signUp: SingUp = SingUp.Url
    }
}
