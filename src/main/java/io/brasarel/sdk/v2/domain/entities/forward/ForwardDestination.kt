/*
 * Immutable value describing a forward destination by channel and chat ids, title, image, a type
 * and an access level.
 */
package io.brasarel.sdk.v2.domain.entities.forward

data class ForwardDestination(
    val channelId: Long,
    val chatId: Long,
    val title: String,
    val image: String,
    val type: Type,
    val access: Access,
) {
    enum class Type {
        Direct, PrivateGroup, PublicGroup, Public
    }

    enum class Access {
        Admin, Member, Reader, Banned, None
    }
}
