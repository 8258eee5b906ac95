/*
 * Holds the nullable deeplink argument for EmailSignInFragment and moves it in and out of a Bundle
 * or a SavedStateHandle, always under the key "deeplink". The key must be present even when its
 * value is null, and both readers throw IllegalArgumentException when it is absent.
 */
package io.brasarel.app.ui.auth.email

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EmailSignInFragmentArgs(
  val deeplink: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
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
    fun fromBundle(bundle: Bundle): EmailSignInFragmentArgs {
      // The class loader is set before reading so that the bundle unparcels its contents with this
      // class's loader.
      bundle.setClassLoader(EmailSignInFragmentArgs::class.java.classLoader)
      val __deeplink : String?
      if (bundle.containsKey("deeplink")) {
        __deeplink = bundle.getString("deeplink")
      } else {
        throw IllegalArgumentException("Required argument \"deeplink\" is missing and does not have an android:defaultValue")
      }
      return EmailSignInFragmentArgs(__deeplink)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmailSignInFragmentArgs {
      val __deeplink : String?
      if (savedStateHandle.contains("deeplink")) {
        // A missing key throws here, while a key stored with a null value gives a null deeplink.
        __deeplink = savedStateHandle["deeplink"]
      } else {
        throw IllegalArgumentException("Required argument \"deeplink\" is missing and does not have an android:defaultValue")
      }
      return EmailSignInFragmentArgs(__deeplink)
    }
  }
}
