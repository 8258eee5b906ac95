package io.brasarel.app.configs

/** The service's web pages that the sign-in screens link to. */
object Links {
    const val PRIVACY_POLICY = "https://portal.example/privacy"
    const val TERMS_OF_SERVISE = "https://portal.example/terms"
    const val FORGOT_PASSWORD = "https://portal.example/password/reset"
}
