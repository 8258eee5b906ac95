package io.brasarel.navigation

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavDeepLinkRequest

/**
 * The app's deep links, as requests for the NavController; the navigation graph declares the matching
 * `nav://app.com/...` links on its destinations.
 */
object Deeplinks {
    private const val BASE = "nav://app.com"

    private fun request(uri: String) = NavDeepLinkRequest.Builder.fromUri(Uri.parse(uri)).build()

    /** [uri] with the query parameters of [args]; a null value is written "null", which navigation reads as null. */
    private fun request(uri: String, vararg args: Pair<String, String?>) = NavDeepLinkRequest.Builder.fromUri(
        Uri.parse(uri).buildUpon().apply { args.forEach { (key, value) -> appendQueryParameter(key, value.toString()) } }.build()
    ).build()

    fun Chat(chatId: Long): NavDeepLinkRequest = request("$BASE/chat/$chatId")

    fun ChatDetail(chatId: Long): NavDeepLinkRequest = request("$BASE/chat/$chatId/details")

    /** The video player for [url], with its preview image [thumb] (none when null) and the ids it is tracked by. */
    fun VideoPlayer(url: String, thumb: String?, postId: Long, storyId: Long, channelId: Long): NavDeepLinkRequest =
        NavDeepLinkRequest.Builder.fromUri(
            Uri.parse("$BASE/video").buildUpon()
                .appendQueryParameter("url", url)
                .appendQueryParameter("preview", thumb ?: "null")
                .appendQueryParameter("post", postId.toString())
                .appendQueryParameter("story", storyId.toString())
                .appendQueryParameter("channel", channelId.toString())
                .build()
        ).build()

    /** A link the app was given (a push, a shared link); [intent] marks one that came as a VIEW intent does. */
    fun AppLink(deeplinkArgs: String, intent: Boolean): NavDeepLinkRequest =
        NavDeepLinkRequest.Builder.fromUri(Uri.parse(deeplinkArgs))
            .apply { if (intent) setAction(Intent.ACTION_VIEW) }
            .build()

    /** A web page, shown in the app. */
    fun OpenLink(title: String? = null, url: String): NavDeepLinkRequest = request("$BASE/link", "url" to url, "title" to title)

    /** The list of the user's channels, to pick one. */
    fun SelectChannelsList(): NavDeepLinkRequest = request("$BASE/channels")

    object Main {
        fun Open(): NavDeepLinkRequest = request("$BASE/main")
    }

    /** The store's request for a rating. */
    fun OpenInAppReviewPopup(): NavDeepLinkRequest = request("$BASE/in-app-review")

    /** The sign-in screens of single sign-on; [deeplink] is where to go once signed in. */
    object SSO {
        fun openSSOSignIn(deeplink: String?): NavDeepLinkRequest = request("$BASE/sso", "deeplink" to deeplink)

        fun openSSOEmailIn(deeplink: String?): NavDeepLinkRequest = request("$BASE/sso/email", "deeplink" to deeplink)
    }

    /** A post's detail screen, by its content type. */
    object Posts {
        private fun post(storyId: Long, postId: Long, type: String) = request("$BASE/story/$storyId/post/$postId/$type")

        fun Article(storyId: Long, postId: Long): NavDeepLinkRequest = post(storyId, postId, "article")
        fun Audio(storyId: Long, postId: Long): NavDeepLinkRequest = post(storyId, postId, "audio")
        fun Gallery(storyId: Long, postId: Long): NavDeepLinkRequest = post(storyId, postId, "gallery")
        fun Pdf(storyId: Long, postId: Long): NavDeepLinkRequest = post(storyId, postId, "pdf")
        fun RichText(storyId: Long, postId: Long): NavDeepLinkRequest = post(storyId, postId, "richtext")
        fun Social(storyId: Long, postId: Long): NavDeepLinkRequest = post(storyId, postId, "social")
        fun Editorial(storyId: Long, postId: Long): NavDeepLinkRequest = post(storyId, postId, "editorial")
        fun Video(storyId: Long, postId: Long): NavDeepLinkRequest = post(storyId, postId, "video")

        fun ThreadDetails(channelId: Long, storyId: Long, postId: Long): NavDeepLinkRequest =
            request("$BASE/channel/$channelId/story/$storyId/post/$postId/thread")

        /** The post whatever its type. */
        fun Open(channelId: Long, storyId: Long, postId: Long): NavDeepLinkRequest =
            request("$BASE/channel/$channelId/story/$storyId/post/$postId")
    }

    object Users {
        fun Profile(userId: Long): NavDeepLinkRequest = request("$BASE/user/$userId")
    }

    /** The comments screen of a post. */
    object Comments {
        fun Open(storyId: Long, postId: Long): NavDeepLinkRequest = request("$BASE/story/$storyId/post/$postId/comments")

        /** The comments of the post, with [commentId] open for editing. */
        fun Edit(storyId: Long, postId: Long, commentId: Long): NavDeepLinkRequest =
            request("$BASE/story/$storyId/post/$postId/comments", "mode" to "edit", "comment" to commentId.toString())
    }

    /** The dialog that reports something as abusive. */
    object AbuseReports {
        fun ReportOnComment(commentId: Long): NavDeepLinkRequest = request("$BASE/abuse_report/comment/$commentId")
    }
}
