/*
 * Pairs a user's display details with their member access level.
 */
package io.brasarel.chat_ui.chat_list

import io.brasarel.sdk.types.DB

internal data class UIUserPreview(
    val id: Long,
    val name: String,
    val avatar: String?,
    val access: DB.MemberAccess
)
