package io.brasarel.sdk.types

/** The types the local database stores, under the names that the chat code uses for them. */
object DB {
    typealias ChatLevel = io.brasarel.sdk.data.types.ChatLevel
    typealias ChatType = io.brasarel.sdk.data.types.ChatType
    typealias ChatAccessType = io.brasarel.sdk.data.types.ChatAccessType

    /** The user's access to a chat; None: not a member (a public chat), Banned: a member who may not write. */
    enum class MemberAccess { Admin, Member, Reader, Banned, None }

    enum class DBMessageType { Text, Info, Post }

    enum class AttachmentType { Story, Article, Social, Image, Video, Text }

    enum class MediaStatus { Ok, Uploading, Failed }
}
