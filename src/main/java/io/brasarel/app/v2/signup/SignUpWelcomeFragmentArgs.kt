/*
 * Holds the welcome screen's single nullable deeplink argument and converts it to and from a
 * Bundle or a SavedStateHandle under the "deeplink" key. Reading requires the key to be present
 * but accepts a null value. A missing key throws IllegalArgumentException, while a key mapped to
 * null gives deeplink = null.
 */
package io.brasarel.app.v2.signup

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SignUpWelcomeFragmentArgs(
  val deeplink: String?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // A null deeplink is still written, so the key exists and fromBundle can read it back.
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
    fun fromBundle(bundle: Bundle): SignUpWelcomeFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(SignUpWelcomeFragmentArgs::class.java.classLoader)
      val __deeplink : String?
      if (bundle.containsKey("deeplink")) {
        __deeplink = bundle.getString("deeplink")
      } else {
        throw IllegalArgumentException("Required argument \"deeplink\" is missing and does not have an android:defaultValue")
      }
      return SignUpWelcomeFragmentArgs(__deeplink)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SignUpWelcomeFragmentArgs {
      val __deeplink : String?
      if (savedStateHandle.contains("deeplink")) {
        // containsKey is checked first, so a stored null is told apart from an absent key.
        __deeplink = savedStateHandle["deeplink"]
      } else {
        throw IllegalArgumentException("Required argument \"deeplink\" is missing and does not have an android:defaultValue")
      }
      return SignUpWelcomeFragmentArgs(__deeplink)
    }
  }
}
