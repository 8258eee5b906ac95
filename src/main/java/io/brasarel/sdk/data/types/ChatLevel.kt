package io.brasarel.sdk.data.types

/** Where a chat lives; the app creates chats in a channel. Sent by constant name. */
enum class ChatLevel { Channel }
