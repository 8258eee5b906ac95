package io.brasarel.sdk.data.api

import com.fasterxml.jackson.core.JacksonException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue

import io.brasarel.sdk.Auth2FASetupRequired
import io.brasarel.sdk.AuthPassodeRequired
import io.brasarel.sdk.AuthRequireLockError
import io.brasarel.sdk.errors.CredentialsUnknownException
import io.brasarel.sdk.errors.NoInternetException
import io.brasarel.sdk.errors.UserBannedException
import io.brasarel.sdk.v2.common.exceptions.FieldValidationException

import java.io.IOException

import retrofit2.HttpException

/** The server's error body: `{"errors": [{"code": ..., "field": ..., "message": ...}]}`. */
internal class ErrorBody(val errors: List<FieldValidationException.FieldError> = emptyList())

/**
 * Runs a server call and turns its failures into the SDK's: an unreachable server into [NoInternetException], and
 * an error answer into the exception its first error code names, or [FieldValidationException] for the others.
 */
suspend fun <T> apiCall(mapper: ObjectMapper, call: suspend () -> T): T = try {
    call()
} catch (e: HttpException) {
    val errors = e.response()?.errorBody()?.string()
        ?.let { runCatching { mapper.readValue<ErrorBody>(it).errors }.getOrNull() }
        .orEmpty()
    throw when (errors.firstOrNull()?.code) {
        null -> e
        "unknown_credentials" -> CredentialsUnknownException(errors.first().message)
        "user_banned" -> UserBannedException(errors.first().message)
        "passcode_required" -> AuthPassodeRequired()
        "2fa_setup_required" -> Auth2FASetupRequired()
        "screen_lock_required" -> AuthRequireLockError()
        else -> FieldValidationException(errors)
    }
} catch (e: IOException) {
    // a body that is not what was asked for is no network fault
    throw if (e is NoInternetException || e is JacksonException) e else NoInternetException(e)
}
