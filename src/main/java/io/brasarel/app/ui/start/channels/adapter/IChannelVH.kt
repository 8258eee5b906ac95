package io.brasarel.app.ui.start.channels.adapter

import io.brasarel.sdk.domain.entity.Channel

/** A channel row: it shows a channel and reports a tap by the row's position through [bridge]. */
interface IChannelVH {
    var bridge: ((Int) -> Unit)?

    fun bind(item: Channel)
}
