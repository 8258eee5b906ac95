package io.kit.base.common

/**
 * What the host activity opens for its screens: web pages, chats and chat details.
 */
interface INavigator {
    fun navigateToUrl(url: String)
    fun navigateToChat(chatId: Long)
    fun navigateToChatDetail(chatId: Long)
}
