package io.kit.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Somewhere a screen can ask to go; a [NavigationHandler] opens it. */
interface NavigationTarget

/** Opens the [NavigationTarget]s it knows from a fragment or an activity; answers false for the others. */
interface NavigationHandler {
    fun navigate(host: Fragment, target: NavigationTarget): Boolean
    fun navigate(host: FragmentActivity, target: NavigationTarget): Boolean
}

object NavigationTargets {
    data class CommentAbuseReportTarget(val commentId: Long) : NavigationTarget
    data class MessageAbuseReportTarget(val messageId: Long) : NavigationTarget
    data class UserAbuseReportTarget(val userId: Long) : NavigationTarget
    data class PostAbuseReportTarget(val postId: Long) : NavigationTarget
    data class ChatAbuseReportTarget(val chatId: Long) : NavigationTarget
}
