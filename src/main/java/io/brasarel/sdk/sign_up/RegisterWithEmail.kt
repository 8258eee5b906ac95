package io.brasarel.sdk.sign_up

import com.fasterxml.jackson.databind.ObjectMapper
import io.brasarel.sdk.data.api.apiCall
import io.brasarel.sdk.data.api.auth.AuthApi
import io.brasarel.sdk.v2.domain.usecases.UseCase

class RegisterWithEmail(private val api: AuthApi, private val mapper: ObjectMapper) : UseCase<Unit, RegisterWithEmail.Params>() {

    class Params(
        val name: String,
        val email: String
    )

    override suspend fun invoke(params: Params) {
        /**
         * Asks the server to create the account; it mails the account's password to [Params.email]. An e-mail that
         * is already registered fails with a field error coded "already_exist".
         */
        apiCall(mapper) { api.register(AuthApi.RegisterRequest(params.name, params.email)) }
    }
}
