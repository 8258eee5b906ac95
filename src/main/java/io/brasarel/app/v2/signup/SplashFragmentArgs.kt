/*
 * Carries the splash screen's single optional deeplink and converts it to and from a Bundle or a
 * SavedStateHandle. Reading treats a missing key as null, so an empty container gives
 * SplashFragmentArgs(null).
 */
package io.brasarel.app.v2.signup

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SplashFragmentArgs(
    val deeplink: String? = null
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
    fun fromBundle(bundle: Bundle): SplashFragmentArgs {
      // The class loader is set before any read so the Bundle can unparcel its contents.
      bundle.classLoader = SplashFragmentArgs::class.java.classLoader
      val __deeplink : String?
      if (bundle.containsKey("deeplink")) {
        __deeplink = bundle.getString("deeplink")
      } else {
        __deeplink = null
      }
      return SplashFragmentArgs(__deeplink)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SplashFragmentArgs {
      val __deeplink : String?
      if (savedStateHandle.contains("deeplink")) {
        __deeplink = savedStateHandle.get<String?>("deeplink")
      } else {
        __deeplink = null
      }
      return SplashFragmentArgs(__deeplink)
    }
  }
}
