/*
 * Lets a host scroll any chat-list fragment back to its first row.
 */
package io.brasarel.chat_ui.chat_list

interface IChatFragment {
    fun scrollToTop()
}
