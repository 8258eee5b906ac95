/*
 * Keeps only channels whose id equals Brasarel.activeChannel when onlyActiveChannel is true;
 * otherwise it passes the list through unchanged.
 */
package io.brasarel.sdk.data.usecases

import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.domain.entity.Channel

internal class ActiveChannelFilter(
    private val onlyActiveChannel: Boolean,
) : (List<Channel>) -> List<Channel> {

    override fun invoke(channels: List<Channel>): List<Channel> {
        // This is read on each call, so a later change of the active channel applies to the next
        // filtering.
        val activeChannel = Brasarel.activeChannel

        return when (onlyActiveChannel) {
            true -> channels.filter { channel -> channel.id == activeChannel }
            false -> channels
        }
    }
}
