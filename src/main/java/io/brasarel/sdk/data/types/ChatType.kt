package io.brasarel.sdk.data.types

/** Stored by constant name; the chat previews filter on 'Direct' and 'Group'. */
enum class ChatType { Direct, Group }
