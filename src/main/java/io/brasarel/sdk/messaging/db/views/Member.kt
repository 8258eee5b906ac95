package io.brasarel.sdk.messaging.db.views

import io.brasarel.sdk.types.DB

/** A member of a chat. */
data class Member(
    val id: Long,
    val name: String,
    val email: String?,
    val avatar: String?,
    val deleted: Boolean,
    val access: DB.MemberAccess,
)
