package io.brasarel.app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent

/** Opens the detail screen of the post's kind; [sharedView] tells that the tapped view was its image or document. */
fun Fragment.navToPostDetails(post: PostTable, sharedView: Boolean) {
    val (story, id) = post.story.id to post.id
    findNavController().navigate(when (post.content) {
        is PostTableContent.Article -> Deeplinks.Posts.Article(story, id)
        is PostTableContent.Audio -> Deeplinks.Posts.Audio(story, id)
        is PostTableContent.Gallery -> Deeplinks.Posts.Gallery(story, id)
        is PostTableContent.Pdf -> Deeplinks.Posts.Pdf(story, id)
        is PostTableContent.RichTextPost -> Deeplinks.Posts.RichText(story, id)
        is PostTableContent.Social -> Deeplinks.Posts.Social(story, id)
        is PostTableContent.Text -> Deeplinks.Posts.Editorial(story, id)
        is PostTableContent.Video -> Deeplinks.Posts.Video(story, id)
        is PostTableContent.Thread -> Deeplinks.Posts.ThreadDetails(post.channel, story, id)
    })
}

@JvmName("navToPostDetailsOf")
fun navToPostDetails(fragment: Fragment, post: PostTable, sharedView: Boolean) = fragment.navToPostDetails(post, sharedView)
