/*
 * Data holder pairing a chat id with nullable self and other values.
 */
package io.brasarel.sdk.data.db.tables

data class ReceiptsEntity(
    val chatId: Long,
    val self: Long?,
    val other: Long?
)
