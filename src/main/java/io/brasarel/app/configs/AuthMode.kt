package io.brasarel.app.configs

/** The choices each sign-in mode offers (see AppConfiguration.authMode): all on, so that every flow can be reached. */
object AuthMode {

    object Regular {
        val freeAccess = true
        /** Signs in as the demo user at the very first launch instead of showing the choices. */
        val freeAccessAtStart = false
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
