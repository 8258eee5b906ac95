package io.brasarel.app.utils

/** Patterns that the sign-up form's fields must match. */
object Validator {
    /** A person's name: 2 to 50 letters, spaces, dots, apostrophes or hyphens, starting with a letter. */
    val PATERN_USER_NAME = Regex("\\p{L}[\\p{L} .'-]{1,49}")
}
