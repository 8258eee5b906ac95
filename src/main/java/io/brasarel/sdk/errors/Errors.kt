package io.brasarel.sdk.errors

import java.io.IOException

/** The server knows no account with this e-mail and password (or token). */
class CredentialsUnknownException(message: String? = null) : Exception(message)

/** The account is banned. */
class UserBannedException(message: String? = null) : Exception(message)

/** The account signed in but belongs to no channel, so there is nothing to open. */
class UserDontHaveAnyChannelsException : Exception()

/** The server could not be reached. */
class NoInternetException(cause: Throwable? = null) : IOException(cause)

typealias FieldValidationException = io.brasarel.sdk.v2.common.exceptions.FieldValidationException
