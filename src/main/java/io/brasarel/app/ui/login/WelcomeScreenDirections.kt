/*
 * Builds the NavDirections the welcome screen navigates with. These are a login action that
 * carries an optional deeplink and argument-less actions to channels and main. Two more entries,
 * globalMain and openLink, are passed straight through to MainDirections.
 */
package io.brasarel.app.ui.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.brasarel.app.MainDirections
import io.brasarel.app.R

/**
 * The private constructor prevents instances, so only the companion's factories are used.
 */
class WelcomeScreenDirections private constructor() {
    private data class NavigateWelcomeToLogin(
        val deeplink: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.navigateWelcomeToLogin

        /**
         * The bundle is rebuilt on each read. It always holds the "deeplink" key, even when its
         * value is null, so a receiver that insists on the key finds it.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("deeplink", this.deeplink)
                return result
            }
    }

    companion object {
        fun navigateWelcomeToLogin(deeplink: String? = null): NavDirections =
            NavigateWelcomeToLogin(deeplink)

        fun NavigateWelcomeToChannels(): NavDirections =
            ActionOnlyNavDirections(R.id.NavigateWelcomeToChannels)

        fun globalMain(): NavDirections = MainDirections.globalMain()

        fun openLink(link: String, `title`: String): NavDirections = MainDirections.openLink(link, title)

        fun openMain(): NavDirections = ActionOnlyNavDirections(R.id.openMain)
    }
}
