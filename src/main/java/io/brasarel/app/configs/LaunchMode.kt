package io.brasarel.app.configs

/**
 * How the Enterprise welcome screen lets people in: sign-in, the demo (free access), or both. A run picks one with
 * the system property `brasarel.launch.mode`; LoginAndFree is the default.
 */
object LaunchMode {

    enum class Mode {
        /** Sign-in only. */
        Login,
        /** The demo only. */
        Free,
        /** Sign-in first; the demo is offered on the sign-in screen. */
        LoginAndFree,
        /** The demo at the very first launch, sign-in after it. */
        FreeWithLogin,
    }

    var mode: Mode = System.getProperty("brasarel.launch.mode")?.let { Mode.valueOf(it) } ?: Mode.LoginAndFree

    /** New users can ask for an account, the way AuthMode.Enterprise.signUp says. */
    fun isSignUpEnabled(): Boolean = AuthMode.Enterprise.signUp != AuthMode.Enterprise.SingUp.None
}
