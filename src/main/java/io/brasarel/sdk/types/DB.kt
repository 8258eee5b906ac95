package io.brasarel.sdk.types

/** The types the local database stores, under the names that the chat code uses for them. */
object DB {
    typealias ChatType = io.brasarel.sdk.data.types.ChatType
    typealias ChatAccessType = io.brasarel.sdk.data.types.ChatAccessType
}
