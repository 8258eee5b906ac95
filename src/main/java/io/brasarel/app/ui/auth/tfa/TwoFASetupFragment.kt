/*
 * Shows the account's QR image and secret for an authenticator app. On continue, it passes the
 * e-mail and password on to the passcode screen. It reuses the code-entry layout, showing the
 * barcode and hiding the input field.
 */
package io.brasarel.app.ui.auth.tfa

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import io.brasarel.app.R
import io.brasarel.app.common.AppFragment
import io.brasarel.app.ui.auth.TwoFAData

/** Two-factor set-up: shows the QR image and the secret for an authenticator app, then goes on to the passcode. */
class TwoFASetupFragment : AppFragment(R.layout.fragment_auth_code) {

    /**
     * Reads the serialized argument on each access. A missing "data" argument makes the cast
     * throw.
     */
    @Suppress("DEPRECATION")
    private val data get() = requireArguments().getSerializable("data") as TwoFAData

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The secret is placed into the message's format string.
        view.findViewById<TextView>(R.id.tvAuthMessage).text = getString(R.string.two_fa_setup_message, data.secret)
        view.findViewById<ImageView>(R.id.ivAuthBarcode).apply {
            // The whole byte array is decoded. If the bytes are not an image, the decode returns
            // null and the view shows nothing.
            setImageBitmap(BitmapFactory.decodeByteArray(data.barcode, 0, data.barcode.size))
            isVisible = true
        }
        // The layout's code field is hidden because this step takes no input.
        view.findViewById<View>(R.id.etAuthCode).isVisible = false
        view.findViewById<TextView>(R.id.tvAuthContinue).apply {
            setText(R.string.two_fa_setup_next)
            setOnClickListener {
                // The "email" and "password" keys match what PasscodeVerificationFragment reads to
                // sign in.
                findNavController().navigate(
                    R.id.screenPasscodeVerification,
                    bundleOf("email" to data.email, "password" to data.pass),
                )
            }
        }
    }
}
