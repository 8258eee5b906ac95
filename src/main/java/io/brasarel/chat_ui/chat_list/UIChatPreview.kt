/*
 * Holds what one chat list row shows. unread defaults to zero, and several fields are var, so
 * instances can change after creation.
 */
package io.brasarel.chat_ui.chat_list

import io.brasarel.sdk.messaging.db.views.Member
import io.brasarel.sdk.types.DB
import java.util.Date

data class UIChatPreview(
    val id: Long,
    val name: String,
    val image: String?,
    var lastMessage: UIMessagePreview?,
    var typing: List<Member>,
    var unread: Int = 0,
    var type: DB.ChatType,
    var access: DB.MemberAccess,
    val accessType: DB.ChatAccessType,
    var created: Date,
    var updated: Date,
    val receivePushes: Boolean
)
