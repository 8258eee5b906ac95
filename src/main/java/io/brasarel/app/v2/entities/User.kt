package io.brasarel.app.v2.entities

/** The signed-in user as the app's screens see it. */
data class User(val id: Long)

/** The SDK's user as the screens see it. */
fun io.brasarel.sdk.domain.entity.User.toUser(): User = User(id)
