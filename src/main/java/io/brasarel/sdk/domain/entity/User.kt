package io.brasarel.sdk.domain.entity

/** The signed-in user; a demo user reads the public content without an account of their own. */
data class User(
    val id: Long,
    val uuid: String,
    val name: String,
    val email: String? = null,
    val avatar: String? = null,
    val demo: Boolean = false,
    val phone: String? = null,
    val bio: String? = null,
    val position: String? = null,
    val department: String? = null,
    val location: Location = Location(),
    val links: Links = Links(),
) {
    data class Location(val city: String? = null, val country: String? = null, val state: String? = null, val text: String? = null)

    /** The user's pages on other services. */
    data class Links(
        val facebook: String? = null,
        val instagram: String? = null,
        val youtube: String? = null,
        val tiktok: String? = null,
        val twitter: String? = null,
        val snapchat: String? = null,
        val linkedin: String? = null,
    )
}
