/*
 * Routes navigation targets to abuse-report dialogs. Each navigate overload takes a
 * FragmentManager from its host and dispatches on the target's type. Comment and message targets
 * open AbuseReportDialog with the target's id and return true. Every other target returns false,
 * so the caller can treat it as not handled by this class.
 */
package io.brasarel.abuse_reports.ui.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.kit.base.NavigationHandler
import io.kit.base.NavigationTarget
import io.kit.base.NavigationTargets.ChatAbuseReportTarget
import io.kit.base.NavigationTargets.CommentAbuseReportTarget
import io.kit.base.NavigationTargets.MessageAbuseReportTarget
import io.kit.base.NavigationTargets.PostAbuseReportTarget
import io.kit.base.NavigationTargets.UserAbuseReportTarget
import io.brasarel.abuse_reports.ui.AbuseReportDialog

class AbuseReportNavigationHandler : NavigationHandler {

    /**
     * Returns true once the dialog launch is requested, which tells navigate that this target was
     * handled.
     */
    private fun navToCommentAbuseReportDialog(fm: FragmentManager, target: CommentAbuseReportTarget): Boolean {
        AbuseReportDialog.launchCommentReport(fm, target.commentId)
        return true
    }

    private fun navToMessageAbuseReportDialog(fm: FragmentManager, target: MessageAbuseReportTarget): Boolean {
        AbuseReportDialog.launchMessageReport(fm, target.messageId)
        return true
    }

    private fun navToUserAbuseReportDialog(fm: FragmentManager, target: UserAbuseReportTarget): Boolean {
        TODO()
    }

    private fun navToPostAbuseReportDialog(fm: FragmentManager, target: PostAbuseReportTarget): Boolean {
        TODO()
    }

    private fun navToChatAbuseReportDialog(fm: FragmentManager, target: ChatAbuseReportTarget): Boolean {
        TODO()
    }

    /**
     * A Fragment host uses its childFragmentManager, so the dialog belongs to that fragment and
     * not to the activity.
     */
    override fun navigate(host: Fragment, target: NavigationTarget) = when (target) {
        is CommentAbuseReportTarget -> navToCommentAbuseReportDialog(host.childFragmentManager, target)
        is MessageAbuseReportTarget -> navToMessageAbuseReportDialog(host.childFragmentManager, target)
        else -> false
    }

    /**
     * An activity host uses supportFragmentManager. Apart from that, the dispatch and return
     * values match the Fragment overload.
     */
    override fun navigate(host: FragmentActivity, target: NavigationTarget) = when (target) {
        is CommentAbuseReportTarget -> navToCommentAbuseReportDialog(host.supportFragmentManager, target)
        is MessageAbuseReportTarget -> navToMessageAbuseReportDialog(host.supportFragmentManager, target)
        else -> false
    }
}
