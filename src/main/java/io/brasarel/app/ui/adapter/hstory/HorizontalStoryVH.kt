/*
 * Binds a feed section to a titled horizontal row of its story's posts, one HorizontalItem per
 * post, built through showHorizontalItems.
 */
package io.brasarel.app.ui.adapter.hstory

import io.brasarel.app.databinding.LiHorizontalStoryBinding
import io.brasarel.app.ui.adapter.NewsCell
import io.brasarel.app.ui.adapter.PostCell
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.PostTableMedia

/** A feed section that shows a story's posts as a horizontal row; a tap opens the post. */
class HorizontalStoryVH(private val binding: LiHorizontalStoryBinding) : NewsCell(binding) {

    override fun bind(data: Any?) {
        // Data that is not a section leaves the cell as it was.
        val section = data as? FeedSectionDto ?: return
        binding.title.text = section.item.story?.title
        binding.list.showHorizontalItems(section.posts.orEmpty().map { entity ->
            val post = entity.post
            // The label is the headline unless it is null or blank, and otherwise the story's
            // name; a tap reaches the adapter only if it is a PostCell.Delegate, with the list as
            // the view.
            HorizontalItem(post.headline?.takeIf { it.isNotBlank() } ?: post.story.name, post.content.image()?.url) {
                (bindingAdapter as? PostCell.Delegate)?.onPostClick(binding.list, post)
            }
        })
    }

    /**
     * Picks one image per kind: galleries and social posts use their first image, and any other
     * kind gets none.
     */
    private fun PostTableContent.image(): PostTableMedia.Image? = when (this) {
        is PostTableContent.Article -> image
        is PostTableContent.RichTextPost -> image
        is PostTableContent.Video -> preview
        is PostTableContent.Audio -> preview
        is PostTableContent.Pdf -> preview
        is PostTableContent.Gallery -> gallery.firstOrNull()?.image
        is PostTableContent.Social -> images.firstOrNull()
        else -> null
    }
}
