package io.brasarel.sdk.sign_up

import io.brasarel.sdk.v2.domain.usecases.UseCase
import kotlinx.coroutines.delay

class RegisterWithEmail : UseCase<Unit, RegisterWithEmail.Params>() {

    class Params(
        val name: String,
        val email: String
    )

    override suspend fun invoke(params: Params) {
        /**
         * Suspends for five seconds without blocking the thread, and ends early on cancellation.
         */
        delay(5000)
    }
}
