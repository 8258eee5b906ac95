package io.brasarel.sdk.v2.common.exceptions

/** The server refused the request's fields; each error names its field and a code such as `already_exist`. */
class FieldValidationException(val errors: List<FieldError>) : Exception(errors.joinToString { "${it.field}: ${it.code}" }) {

    data class FieldError(val code: String, val field: String? = null, val message: String? = null)
}
