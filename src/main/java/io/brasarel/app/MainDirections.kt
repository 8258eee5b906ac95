/*
 * Builds navigation directions for two actions, and the private constructor leaves only the
 * companion factories. globalMain carries no arguments. openLink packs its link and title into a
 * Bundle under the keys "link" and "title".
 */
package io.brasarel.app

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class MainDirections private constructor() {
    private data class OpenLink(val link: String, val title: String) : NavDirections {
        override val actionId: Int = R.id.openLink

        /**
         * Builds a new Bundle on each read, so callers never share one instance.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("link", this.link)
                result.putString("title", this.title)
                return result
            }
    }
    companion object {
        fun globalMain(): NavDirections =
            ActionOnlyNavDirections(R.id.global_main)

        fun openLink(link: String, title: String): NavDirections =
            OpenLink(link, title)
    }
}
