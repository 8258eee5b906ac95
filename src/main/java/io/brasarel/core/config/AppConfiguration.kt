package io.brasarel.core.config

/**
 * How this build lets people in. Each mode opens its own sign-in flow; a run picks one with the system property
 * `brasarel.auth.mode` (Regular, Free, Enterprise or SSO), and Regular is the default.
 */
object AppConfiguration {

    enum class AuthOptions {
        Free, Regular, Enterprise, SSO;

        fun isFree(): Boolean = this == Free

        fun isRegular(): Boolean = this == Regular
    }

    var authMode: AuthOptions = System.getProperty("brasarel.auth.mode")?.let { AuthOptions.valueOf(it) } ?: AuthOptions.Regular
}
