/*
 * Shows a gallery post's first image with its description and the post text, and opens the gallery
 * viewer on a tap. It also holds the details-block filler that the image and audio screens share.
 */
package io.brasarel.app.v2.presentation.ui.previews.details

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import io.brasarel.app.R
import io.brasarel.app.databinding.FragmentDetailImageBinding
import io.brasarel.app.databinding.IncludeDetailsImageBinding
import io.brasarel.details.setHtml
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent

/** A gallery post: its first image, headline and text; the image opens the gallery viewer. */
class ImageDetailsFragment : PostDetailsFragment<FragmentDetailImageBinding>(R.layout.fragment_detail_image, FragmentDetailImageBinding::bind) {
    override val toolbar get() = binding.toolbar
    override val bottomBar get() = binding.bottobBar

    override fun show(post: PostTable) {
        val gallery = post.content as? PostTableContent.Gallery ?: return
        // An empty gallery gives a null caption and a null image, so the caption view hides.
        binding.details.show(post.headline, gallery.text, gallery.gallery.firstOrNull()?.description, gallery.gallery.firstOrNull()?.image?.url)
        binding.details.image.setOnClickListener {
            // The viewer gets the story and post ids from the arguments and always starts at
            // position 0, the image shown here.
            findNavController().navigate(R.id.openGalleryViewer, bundleOf("story_id" to storyId, "post_id" to postId, "position" to 0))
        }
    }
}

/** Fills the details block of an image or audio post; a blank text hides its view. */
internal fun IncludeDetailsImageBinding.show(headline: String?, text: String?, caption: String?, image: String?) {
    this.headline.text = headline
    this.text.setHtml(text)
    this.caption.text = caption
    // Visibility is checked after the texts are set, so the text view is judged by what setHtml
    // put in it.
    listOf(this.headline, this.text, this.caption).forEach { it.isVisible = !it.text.isNullOrBlank() }
    // Glide.with(view) ties the load to that view's lifecycle.
    Glide.with(this.image).load(image).into(this.image)
}
