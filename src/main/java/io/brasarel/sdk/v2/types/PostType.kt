package io.brasarel.sdk.v2.types

/** The kind of a post pinned to a chat. Stored by constant name. */
enum class PostType { Article, Audio, Gallery, Pdf, RichText, Social, Text, Thread, Video }
