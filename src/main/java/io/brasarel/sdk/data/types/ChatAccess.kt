package io.brasarel.sdk.data.types

/** The user's role in a chat. Stored by constant name; the chat previews filter on these names. */
enum class ChatAccess { Admin, Member, Reader }
