package io.brasarel.app.analytic.events

import androidx.core.os.bundleOf
import io.brasarel.app.analytic.core.Event
import io.brasarel.sdk.domain.entity.Channel

/** The user opened the app on [channel]. */
class SwitchChannelEvent(private val channel: Channel) : Event("switch_channel") {
    override fun buildParams() = bundleOf("channel_id" to channel.id.toString())
}
