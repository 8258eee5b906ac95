package io.brasarel.app.v2.entities

/** The signed-in user as the app's screens see it. */
data class User(
    val id: Long,
    val name: String = "",
    val avatar: String? = null,
    val demo: Boolean = false,
    val phone: String? = null,
    val bio: String? = null,
    val position: String? = null,
    val department: String? = null,
    val location: io.brasarel.sdk.domain.entity.User.Location = io.brasarel.sdk.domain.entity.User.Location(),
    val links: io.brasarel.sdk.domain.entity.User.Links = io.brasarel.sdk.domain.entity.User.Links(),
)

/** The SDK's user as the screens see it. */
fun io.brasarel.sdk.domain.entity.User.toUser(): User =
    User(id, name, avatar, demo, phone, bio, position, department, location, links)
