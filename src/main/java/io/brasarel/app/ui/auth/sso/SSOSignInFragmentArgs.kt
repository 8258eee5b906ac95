/*
 * Holds the SSO sign-in screen's navigation argument and converts it to and from a Bundle or
 * SavedStateHandle under the key "deeplink". The value may be null, but reading requires the key
 * to be present.
 */
package io.brasarel.app.ui.auth.sso

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SSOSignInFragmentArgs(
    val deeplink: String?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("deeplink", this.deeplink)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("deeplink", this.deeplink)
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SSOSignInFragmentArgs {
            bundle.setClassLoader(SSOSignInFragmentArgs::class.java.classLoader)
            val __deeplink : String?
            if (bundle.containsKey("deeplink")) {
                __deeplink = bundle.getString("deeplink")
            } else {
                throw IllegalArgumentException("Required argument \"deeplink\" is missing and does not have an android:defaultValue")
            }
            return SSOSignInFragmentArgs(__deeplink)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SSOSignInFragmentArgs {
            val __deeplink : String?
            if (savedStateHandle.contains("deeplink")) {
                __deeplink = savedStateHandle["deeplink"]
            } else {
                throw IllegalArgumentException("Required argument \"deeplink\" is missing and does not have an android:defaultValue")
            }
            return SSOSignInFragmentArgs(__deeplink)
        }
    }
}
