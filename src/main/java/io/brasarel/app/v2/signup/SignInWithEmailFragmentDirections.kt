/*
 * Builds the NavDirections for each action leaving the email sign-in screen. Callers use only the
 * companion's factories. Each factory returns one of three things: a bare action id, a result from
 * MainDirections, or a private data class. The data class's arguments getter packs its fields into
 * a fresh Bundle every time it is read.
 */
package io.brasarel.app.v2.signup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.brasarel.app.MainDirections
import io.brasarel.app.R
import io.brasarel.app.ui.auth.TwoFAData
import java.io.Serializable

/**
 * The constructor is private, so the class only holds its companion's factories.
 */
class SignInWithEmailFragmentDirections private constructor() {
  private data class NavigateLoginToPasscode(
    val email: String,
    val password: String
  ) : NavDirections {
    override val actionId: Int = R.id.navigateLoginToPasscode

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("password", this.password)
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

  private data class NavigateLoginToAuth(
    val data: TwoFAData
  ) : NavDirections {
    override val actionId: Int = R.id.navigateLoginToAuth

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Chooses the Bundle method by checking at runtime which interface TwoFAData implements,
        // trying Parcelable first. If it implements neither, reading arguments throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(TwoFAData::class.java)) {
          result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TwoFAData::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(TwoFAData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun globalMain(): NavDirections = MainDirections.globalMain()

    /**
     * This action takes no arguments, so an ActionOnlyNavDirections holding just the id is enough.
     */
    fun openChannelsList(): NavDirections = ActionOnlyNavDirections(R.id.openChannelsList)

    fun openLink(link: String, title: String): NavDirections = MainDirections.openLink(link,
        title)

    fun openMain(): NavDirections = ActionOnlyNavDirections(R.id.openMain)

    /**
     * The deeplink defaults to null, and a null is still written under "deeplink" rather than left
     * out.
     */
    fun openRegistration(deeplink: String? = null): NavDirections =
        OpenRegistration(deeplink)

    fun navigateLoginToPasscode(email: String, password: String): NavDirections =
        NavigateLoginToPasscode(email, password)

    fun navigateLoginToAuth(`data`: TwoFAData): NavDirections = NavigateLoginToAuth(data)
  }
}
