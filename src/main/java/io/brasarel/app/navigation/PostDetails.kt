package io.brasarel.app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent

/** The link of the detail screen that shows this post: one screen per content type. */
fun PostTable.detailsLink(): NavDeepLinkRequest = when (content) {
    is PostTableContent.Article -> Deeplinks.Posts.Article(story.id, id)
    is PostTableContent.Audio -> Deeplinks.Posts.Audio(story.id, id)
    is PostTableContent.Gallery -> Deeplinks.Posts.Gallery(story.id, id)
    is PostTableContent.Pdf -> Deeplinks.Posts.Pdf(story.id, id)
    is PostTableContent.RichTextPost -> Deeplinks.Posts.RichText(story.id, id)
    is PostTableContent.Social -> Deeplinks.Posts.Social(story.id, id)
    is PostTableContent.Text -> Deeplinks.Posts.Editorial(story.id, id)
    is PostTableContent.Thread -> Deeplinks.Posts.ThreadDetails(channel, story.id, id)
    is PostTableContent.Video -> Deeplinks.Posts.Video(story.id, id)
}

/**
 * Opens the detail screen of a post from a fragment; the Boolean tells that the card's image or PDF link was tapped.
 * A value of a function type with receiver, so that a screen calls it on itself or hands itself in.
 */
val navToPostDetails: Fragment.(PostTable, Boolean) -> Unit = { post, _ -> findNavController().navigate(post.detailsLink()) }
