/*
 * Carries the optional deeplink argument of the login screen and converts it to and from a Bundle
 * or a SavedStateHandle under the key "deeplink". Reading falls back to null when the key is
 * absent, so an empty bundle yields LoginScreenArgs(null).
 */
package io.brasarel.app.ui.start.login

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginScreenArgs(
    val deeplink: String? = null
) : NavArgs {
    @Suppress("CanBeVal")
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null deeplink is still written, so the key is present and reads back as null.
        result.putString("deeplink", this.deeplink)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("deeplink", this.deeplink)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginScreenArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = LoginScreenArgs::class.java.classLoader
            val __deeplink : String?
            if (bundle.containsKey("deeplink")) {
                __deeplink = bundle.getString("deeplink")
            } else {
                __deeplink = null
            }
            return LoginScreenArgs(__deeplink)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LoginScreenArgs {
            val __deeplink : String?
            if (savedStateHandle.contains("deeplink")) {
                __deeplink = savedStateHandle["deeplink"]
            } else {
                __deeplink = null
            }
            return LoginScreenArgs(__deeplink)
        }
    }
}
