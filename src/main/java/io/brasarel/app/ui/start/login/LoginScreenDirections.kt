/*
 * Builds the navigation actions the login screen can take, each as a NavDirections pairing an
 * action id with its argument Bundle. Actions without arguments use ActionOnlyNavDirections, and
 * two delegate to MainDirections. The two private data classes put email and password, or a
 * TwoFAData value, into the bundle when the navigator asks for arguments.
 */
package io.brasarel.app.ui.start.login

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.brasarel.app.MainDirections
import io.brasarel.app.R
import io.brasarel.app.ui.auth.TwoFAData

import java.io.Serializable

class LoginScreenDirections private constructor() {
    private data class NavigateLoginToPasscode(
        val email: String,
        val password: String
    ) : NavDirections {
        override val actionId: Int = R.id.navigateLoginToPasscode

        /**
         * Built afresh on each read, so the bundle always reflects the constructor values, with
         * the password stored as a string extra.
         */
        override val arguments: Bundle
            get() {
                val __result = Bundle()
                __result.putString("email", this.email)
                __result.putString("password", this.password)
                return __result
            }
    }

    private data class NavigateLoginToAuth(
        val `data`: TwoFAData
    ) : NavDirections {
        override val actionId: Int = R.id.navigateLoginToAuth

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                // The type check runs when the arguments are read: Parcelable is tried first and
                // Serializable second. A type that is neither throws at that point, not when the
                // direction is created.
                if (Parcelable::class.java.isAssignableFrom(TwoFAData::class.java)) {
                    __result.putParcelable("data", this.`data` as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TwoFAData::class.java)) {
                    __result.putSerializable("data", this.`data` as Serializable)
                } else {
                    throw UnsupportedOperationException(TwoFAData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return __result
            }
    }

    companion object {
        fun navigateLoginToPasscode(email: String, password: String): NavDirections =
                NavigateLoginToPasscode(email, password)

        fun NavigateLoginToChannels(): NavDirections = ActionOnlyNavDirections(R.id.NavigateLoginToChannels)

        fun globalMain(): NavDirections = MainDirections.globalMain()

        fun navigateLoginToAuth(`data`: TwoFAData): NavDirections = NavigateLoginToAuth(data)

        fun openLink(link: String, title: String): NavDirections = MainDirections.openLink(link,
                title)

        fun openMain(): NavDirections = ActionOnlyNavDirections(R.id.openMain)
    }
}
