package io.brasarel.sdk.types

/** Admins and members write in a chat; readers, banned users and non-members only read. */
fun DB.MemberAccess.canWrite(): Boolean = this == DB.MemberAccess.Admin || this == DB.MemberAccess.Member
