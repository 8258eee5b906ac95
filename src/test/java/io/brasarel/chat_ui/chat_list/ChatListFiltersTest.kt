/*
 * Runs chat previews through the three filter predicates on ChatListViewModel's companion. Only
 * the chat type, the member access and whether there is a last message change between cases.
 * lists() joins the letters of the filters that accept a chat in the fixed order F, D, P, so a
 * single assertEquals checks all three filters.
 */
package io.brasarel.chat_ui.chat_list

import io.brasarel.chat_ui.chat_list.ChatListViewModel.Companion.directFilter
import io.brasarel.chat_ui.chat_list.ChatListViewModel.Companion.followedFilter
import io.brasarel.chat_ui.chat_list.ChatListViewModel.Companion.publicFilter
import io.brasarel.sdk.types.DB
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules that sort a channel's chats into the followed, direct and public lists. */
class ChatListFiltersTest {

    /**
     * A last-message preview is attached only when message is true; every other field stays fixed.
     */
    private fun chat(type: DB.ChatType, access: DB.MemberAccess, message: Boolean) = UIChatPreview(
        1, "chat", null, if (message) UIMessagePreview(1, "Ann", null, "hi", Date()) else null, emptyList(),
        type = type, access = access, accessType = DB.ChatAccessType.PublicWrite, created = Date(), updated = Date(), receivePushes = true,
    )

    /** The lists a chat goes to: F(ollowed), D(irect), P(ublic). */
    private fun lists(chat: UIChatPreview) =
        listOf("F" to followedFilter, "D" to directFilter, "P" to publicFilter).filter { it.second(chat) }.joinToString("") { it.first }

    @Test
    fun eachChatGoesToItsLists() {
        // Direct and with a message: followed and direct.
        assertEquals("FD", lists(chat(DB.ChatType.Direct, DB.MemberAccess.Member, message = true)))
        // A direct chat with no message goes into no list at all.
        assertEquals("", lists(chat(DB.ChatType.Direct, DB.MemberAccess.Member, message = false)))
        // A group where the user is a Reader is followed even with no message.
        assertEquals("F", lists(chat(DB.ChatType.Group, DB.MemberAccess.Reader, message = false)))
        // A group with no access but with a message counts as public only.
        assertEquals("P", lists(chat(DB.ChatType.Group, DB.MemberAccess.None, message = true)))
        // Banned excludes the chat from every list.
        assertEquals("", lists(chat(DB.ChatType.Group, DB.MemberAccess.Banned, message = true)))
    }
}
