package io.brasarel.sdk.data.db.tables

/** How the session was signed in; kept with the session in the app's preferences. */
class AuthProviderTable {

    sealed class Provider {
        /** Through an OpenID Connect identity provider, which also signs the user out. */
        data class OIDC(val idToken: String) : Provider()

        /** By any other way. */
        object Other : Provider()
    }
}
