package io.brasarel.app.ui.auth

import java.io.Serializable

/** What the two-factor set-up screen needs: the account's credentials, its secret and link, and the QR image. */
class TwoFAData(
    val email: String,
    val pass: String,
    val secret: String,
    val optLink: String,
    val barcode: ByteArray,
) : Serializable
