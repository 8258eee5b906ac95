package io.brasarel.messaging

/** The channel of a chat's messages and events. */
fun chatChannel(chatId: Long) = "chat.$chatId"

/** The channel of a chat's read receipts; its newest message is each reader's position. */
fun receiptsChannel(chatId: Long) = "read-receipts.$chatId"

fun isMessages(channel: String): Boolean = channel.startsWith("chat.") || channel.startsWith("read-receipts.")

fun isUser(channel: String): Boolean = channel.startsWith("user-service.")

fun isChannel(channel: String): Boolean = channel.startsWith("channel-service.")

/** Where the realtime service is: the system property `brasarel.pubnub.origin` (host:port), by default this machine. */
fun pubnubOrigin(): String = System.getProperty("brasarel.pubnub.origin") ?: "127.0.0.1:8481"
