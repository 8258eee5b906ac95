/*
 * Closes the fragment's drawer, then passes the chosen channel's id to the view model's
 * setChannel.
 */
package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.sdk.domain.entity.Channel

internal class ChannelSelectedAction(private val fragment: MainFragment) :
    (Channel) -> Unit {
    override fun invoke(it: Channel) {
        fragment.binding.drawer.close()
        fragment.vm.setChannel(it.id)
    }
}
