/*
 * Holds the optional deeplink navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "deeplink". A missing key gives null in both directions.
 */
package io.brasarel.app.v2.signup

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SignUpWithEmailFragmentArgs(
  val deeplink: String? = null
) : NavArgs {
  /**
   * The key written here is the same one fromBundle reads, so a round trip keeps the value,
   * including null.
   */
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
    fun fromBundle(bundle: Bundle): SignUpWithEmailFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read.
      bundle.setClassLoader(SignUpWithEmailFragmentArgs::class.java.classLoader)
      val __deeplink : String?
      if (bundle.containsKey("deeplink")) {
        __deeplink = bundle.getString("deeplink")
      } else {
        __deeplink = null
      }
      return SignUpWithEmailFragmentArgs(__deeplink)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignUpWithEmailFragmentArgs {
      val __deeplink : String?
      if (savedStateHandle.contains("deeplink")) {
        __deeplink = savedStateHandle["deeplink"]
      } else {
        __deeplink = null
      }
      return SignUpWithEmailFragmentArgs(__deeplink)
    }
  }
}
