package io.brasarel.sdk.domain.usecases.auth

import io.brasarel.sdk.data.db.tables.AuthProviderTable
import io.brasarel.sdk.data.session.SessionStore

/** How the current session was signed in; null while nobody is. */
class GetAuthProvider(private val session: SessionStore) {
    suspend operator fun invoke(): AuthProviderTable.Provider? = session.authProvider
}
