/*
 * Lists the routes out of the splash screen as NavDirections returned by companion factories.
 * openMain carries no arguments, and openLink and globalMain forward to MainDirections. Each of
 * the three sign-up routes wraps the nullable deeplink in a private data class that writes it
 * under the "deeplink" key. SplashFragment chooses among these routes by sign-in state and auth
 * mode.
 */
package io.brasarel.app.v2.signup

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.brasarel.app.MainDirections
import io.brasarel.app.R

public class SplashFragmentDirections private constructor() {
  /**
   * Unlike in SignUpWithEmailFragmentDirections, deeplink has no default here, so callers must
   * always pass it, even when it is null.
   */
  private data class ActionSplashFragmentToSignUpWelcomeFragment(
    public val deeplink: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_splashFragment_to_signUpWelcomeFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("deeplink", this.deeplink)
        return result
      }
  }

  private data class OpenEnterpriseSignUp(
    public val deeplink: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.openEnterpriseSignUp

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("deeplink", this.deeplink)
        return result
      }
  }

  private data class OpenSsoSignIn(
    public val deeplink: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.open_sso_sign_in

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("deeplink", this.deeplink)
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument Bundle, so the main
     * destination receives no deeplink.
     */
    public fun openMain(): NavDirections = ActionOnlyNavDirections(R.id.openMain)

    public fun openLink(link: String, title: String): NavDirections = MainDirections.openLink(link,
        title)

    public fun globalMain(): NavDirections = MainDirections.globalMain()

    public fun actionSplashFragmentToSignUpWelcomeFragment(deeplink: String?): NavDirections =
        ActionSplashFragmentToSignUpWelcomeFragment(deeplink)

    public fun openEnterpriseSignUp(deeplink: String?): NavDirections =
        OpenEnterpriseSignUp(deeplink)

    public fun openSsoSignIn(deeplink: String?): NavDirections = OpenSsoSignIn(deeplink)
  }
}
