/*
 * Builds the navigation requests that lead away from the sign-up-with-email screen. The
 * companion's factories are the only way to create them. Each factory returns a private
 * NavDirections type that pairs an action id with an argument Bundle, while openLink and
 * globalMain are forwarded to MainDirections. The Bundle is rebuilt on every read of arguments, so
 * the direction objects themselves never change.
 */
package io.brasarel.app.v2.signup

import android.os.Bundle
import androidx.navigation.NavDirections
import io.brasarel.app.MainDirections
import io.brasarel.app.R

public class SignUpWithEmailFragmentDirections private constructor() {
  private data class OpenPasswordConfirmation(
    public val userName: String,
    public val userEmail: String,
    public val deeplink: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.openPasswordConfirmation

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // All three keys are always written, and a null deeplink is stored as a present key
        // holding null rather than being left out.
        result.putString("userName", this.userName)
        result.putString("userEmail", this.userEmail)
        result.putString("deeplink", this.deeplink)
        return result
      }
  }

  private data class OpenLogin(
    public val deeplink: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.openLogin

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("deeplink", this.deeplink)
        return result
      }
  }

  public companion object {
    public fun openLink(link: String, title: String): NavDirections = MainDirections.openLink(link,
        title)

    public fun globalMain(): NavDirections = MainDirections.globalMain()

    public fun openPasswordConfirmation(
      userName: String,
      userEmail: String,
      deeplink: String? = null
    ): NavDirections = OpenPasswordConfirmation(userName, userEmail, deeplink)

    public fun openLogin(deeplink: String? = null): NavDirections = OpenLogin(deeplink)
  }
}
