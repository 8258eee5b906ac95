/*
 * Supplies navigation actions for the channel screen. openMain targets R.id.openMain without
 * arguments, while openLink reuses MainDirections.openLink.
 */
package io.brasarel.app.ui.start.channels

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.brasarel.app.MainDirections
import io.brasarel.app.R

class StartChannelsScreenDirections private constructor() {
    companion object {
        fun openLink(link: String, title: String): NavDirections = MainDirections.openLink(link, title)
        fun openMain(): NavDirections = ActionOnlyNavDirections(R.id.openMain)
    }
}
