package io.brasarel.sdk.data.db.tables.channels

/**
 * A tab of a channel, as ChannelDTO holds it.
 */
data class ChannelTabsEntity(val channelId: Long)
