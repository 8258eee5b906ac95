/*
 * Holds the welcome screen's single navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "deeplink".
 */
package io.brasarel.app.ui.auth.welcome

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WelcomeFragmentArgs(
    val deeplink: String?,
) : NavArgs {

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // A null deeplink is still stored, so the key exists and fromSavedStateHandle accepts it.
        result["deeplink"] = deeplink
        return result
    }

    public fun toBundle(): Bundle {
        val result = Bundle()
        // putString with a null value still writes the key, which fromBundle requires.
        result.putString("deeplink", this.deeplink)
        return result
    }

    companion object {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WelcomeFragmentArgs {
            // The key must be present even though its value may be null; a missing key throws
            // instead of falling back to a default.
            val __deeplink : String?
            if (savedStateHandle.contains("deeplink")) {
                __deeplink = savedStateHandle["deeplink"]
            } else {
                throw IllegalArgumentException("Required argument \"deeplink\" is missing and does not have an android:defaultValue")
            }
            return WelcomeFragmentArgs(__deeplink)
        }

        @JvmStatic
        fun fromBundle(bundle: Bundle): WelcomeFragmentArgs {
            // Setting this class's loader first means the bundle is unparcelled with it when
            // values are read.
            bundle.setClassLoader(WelcomeFragmentArgs::class.java.classLoader)
            val __deeplink : String?
            if (bundle.containsKey("deeplink")) {
                __deeplink = bundle.getString("deeplink")
            } else {
                throw IllegalArgumentException("Required argument \"deeplink\" is missing and does not have an android:defaultValue")
            }
            return WelcomeFragmentArgs(__deeplink)
        }
    }
}
