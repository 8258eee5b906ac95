/*
 * Builds the NavDirections for each exit from the welcome screen. The private constructor leaves
 * only the companion factories for callers. Only the sign-option action carries an argument: a
 * nullable deeplink placed in its Bundle. The main and channel actions carry only their action
 * IDs, and openLink and globalMain delegate to MainDirections.
 */
package io.brasarel.app.v2.signup

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.brasarel.app.MainDirections
import io.brasarel.app.R

class SignUpWelcomeFragmentDirections private constructor() {
  private data class ActionSignUpWelcomeFragmentToSignOptionFragment(
    val deeplink: String? = null
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_signUpWelcomeFragment_to_signOptionFragment

    /**
     * A new Bundle is built on each read; a null deeplink is stored as a null value under the key,
     * not left out.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("deeplink", this.deeplink)
        return result
      }
  }

  companion object {
    fun openLink(link: String, title: String): NavDirections =
        MainDirections.openLink(link, title)

    fun globalMain(): NavDirections = MainDirections.globalMain()

    /**
     * The deeplink defaults to null, so callers without one may omit it.
     */
    fun actionSignUpWelcomeFragmentToSignOptionFragment(deeplink: String? = null): NavDirections =
        ActionSignUpWelcomeFragmentToSignOptionFragment(deeplink)

    fun actionSignUpWelcomeFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpWelcomeFragment_to_mainFragment)

    fun actionSignUpWelcomeFragmentToScreenStartChannel(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpWelcomeFragment_to_ScreenStartChannel)
  }
}
