package io.brasarel.sdk.data.db.tables.channels

/**
 * A channel row, as ChannelDTO holds it.
 */
data class ChannelTable(val id: Long)
