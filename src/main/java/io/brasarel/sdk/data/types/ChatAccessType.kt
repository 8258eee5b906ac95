package io.brasarel.sdk.data.types

/** Who may read and write a chat. Stored by constant name. */
enum class ChatAccessType { Private, PublicRead, PublicWrite }
