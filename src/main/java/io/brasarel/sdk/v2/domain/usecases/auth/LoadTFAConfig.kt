package io.brasarel.sdk.v2.domain.usecases.auth

import com.fasterxml.jackson.databind.ObjectMapper

import io.brasarel.sdk.data.api.apiCall
import io.brasarel.sdk.data.api.auth.AuthApi

/** Loads what an account needs to set up two-factor sign-in: the secret, its link and the QR image. */
class LoadTFAConfig(private val api: AuthApi, private val mapper: ObjectMapper) {
    suspend operator fun invoke(email: String): AuthApi.TFAConfig = apiCall(mapper) { api.tfaSetup(email) }
}
