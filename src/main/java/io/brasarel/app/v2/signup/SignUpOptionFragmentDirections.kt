/*
 * Supplies the NavDirections for leaving the sign-up options screen. The two actions that carry a
 * deeplink wrap that nullable value in a private data class. Its arguments getter writes the value
 * into a new Bundle on every read. The other factories return an action id alone or defer to
 * MainDirections.
 */
package io.brasarel.app.v2.signup

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.brasarel.app.MainDirections
import io.brasarel.app.R

/**
 * This class is never instantiated; only the companion's factories are called.
 */
class SignUpOptionFragmentDirections private constructor() {
  private data class OpenSignInWithEmail(
    val deeplink: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.openSignInWithEmail

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("deeplink", this.deeplink)
        return result
      }
  }

  private data class OpenRegistration(
    val deeplink: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.openRegistration

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("deeplink", this.deeplink)
        return result
      }
  }

  companion object {
    fun globalMain(): NavDirections = MainDirections.globalMain()

    fun openChannelsList(): NavDirections = ActionOnlyNavDirections(R.id.openChannelsList)

    fun openLink(link: String, title: String): NavDirections = MainDirections.openLink(link,
        title)

    fun openMain(): NavDirections = ActionOnlyNavDirections(R.id.openMain)

    /**
     * Forwards the same "deeplink" key and value to the sign-in screen that openRegistration
     * passes to registration.
     */
    fun openSignInWithEmail(deeplink: String? = null): NavDirections =
        OpenSignInWithEmail(deeplink)

    fun openRegistration(deeplink: String? = null): NavDirections =
        OpenRegistration(deeplink)
  }
}
