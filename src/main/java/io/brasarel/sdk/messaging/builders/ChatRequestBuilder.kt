package io.brasarel.sdk.messaging.builders

import io.brasarel.sdk.data.types.ChatAccessType
import io.brasarel.sdk.data.types.ChatLevel
import io.brasarel.sdk.data.types.ChatType

/** The body of a create-chat call: who is in the chat besides its creator, and the chat's kind. */
class ChatRequest(val users: List<Long>, val type: ChatType, val accessType: ChatAccessType, val level: ChatLevel)

/** Builds a [ChatRequest]; there is none without a user, a type, an access type and a level. */
class ChatRequestBuilder {
    private val users = mutableListOf<Long>()
    private var type: ChatType? = null
    private var access: ChatAccessType? = null
    private var level: ChatLevel? = null

    fun addUser(userId: Long) = apply { users += userId }

    fun setType(type: ChatType) = apply { this.type = type }

    fun setAccess(access: ChatAccessType) = apply { this.access = access }

    fun setLevel(level: ChatLevel) = apply { this.level = level }

    fun createRequest(): ChatRequest? {
        return ChatRequest(users.toList().ifEmpty { return null }, type ?: return null, access ?: return null, level ?: return null)
    }
}
