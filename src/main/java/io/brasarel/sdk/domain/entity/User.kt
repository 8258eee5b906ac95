package io.brasarel.sdk.domain.entity

/** The signed-in user; a demo user reads the public content without an account of their own. */
data class User(
    val id: Long,
    val uuid: String,
    val name: String,
    val email: String? = null,
    val avatar: String? = null,
    val demo: Boolean = false,
)
