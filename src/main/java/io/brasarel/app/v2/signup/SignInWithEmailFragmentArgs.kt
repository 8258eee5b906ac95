/*
 * Carries the optional deeplink argument for the email sign-in screen and converts it both ways
 * between a Bundle and a SavedStateHandle, always under the single key "deeplink". A missing key
 * and a stored null both give a null deeplink.
 */
package io.brasarel.app.v2.signup

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SignInWithEmailFragmentArgs(
  val deeplink: String? = null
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
    fun fromBundle(bundle: Bundle): SignInWithEmailFragmentArgs {
      // Sets the Bundle to use this class's own loader before anything is read, so any parcelled
      // contents are unpacked with it.
      bundle.classLoader = SignInWithEmailFragmentArgs::class.java.classLoader
      val __deeplink : String?
      if (bundle.containsKey("deeplink")) {
        __deeplink = bundle.getString("deeplink")
      } else {
        __deeplink = null
      }
      return SignInWithEmailFragmentArgs(__deeplink)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignInWithEmailFragmentArgs {
      val __deeplink : String?
      if (savedStateHandle.contains("deeplink")) {
        __deeplink = savedStateHandle["deeplink"]
      } else {
        __deeplink = null
      }
      return SignInWithEmailFragmentArgs(__deeplink)
    }
  }
}
