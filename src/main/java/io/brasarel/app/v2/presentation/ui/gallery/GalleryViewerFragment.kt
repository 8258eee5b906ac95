/*
 * Pages through a gallery post's images in a ViewPager2, under the post details screen's toolbar
 * and bottom bar. Each time the post arrives, show takes its images and source and redraws the
 * pages; both show and the page callback update the position, caption and source texts.
 */
package io.brasarel.app.v2.presentation.ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import io.brasarel.app.R
import io.brasarel.app.databinding.FragmentGalleryViewerBinding
import io.brasarel.app.v2.presentation.ui.previews.details.PostDetailsFragment
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent

/** The images of a gallery post, one a page from the argument `position`, with each one's description and place. */
class GalleryViewerFragment : PostDetailsFragment<FragmentGalleryViewerBinding>(R.layout.fragment_gallery_viewer, FragmentGalleryViewerBinding::bind) {
    override val toolbar get() = binding.toolbar
    override val bottomBar get() = binding.bottobBar
    private var items: List<PostTableContent.Gallery.Item> = emptyList()
    private var source: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.galleryPager.adapter = Pages()
        binding.galleryPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showPage(position)
        })
    }

    override fun show(post: PostTable) {
        val gallery = post.content as? PostTableContent.Gallery ?: return
        toolbar.title = post.headline
        source = gallery.source
        // Only the first delivery jumps to the position argument, so later updates keep the page
        // the user moved to; position 2 opens on the third image.
        val first = items.isEmpty()
        items = gallery.gallery
        binding.galleryPager.adapter?.notifyDataSetChanged()
        if (first) binding.galleryPager.setCurrentItem(requireArguments().getInt("position"), false)
        // Updates the texts for the page now shown, since a list change alone selects no page.
        showPage(binding.galleryPager.currentItem)
    }

    private fun showPage(position: Int) {
        // Guards the indexing below before any images have arrived.
        if (items.isEmpty()) return
        // Shown one-based: index 0 of 5 images gives 1 and 5 to gallery_position.
        binding.tvPosition.text = getString(R.string.gallery_position, position + 1, items.size)
        binding.tvCaption.text = items[position].description
        binding.tvCopyright.text = source
    }

    private inner class Pages : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.li_gallery_image, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            Glide.with(image).load(items[position].image.url).into(image)
            // INVISIBLE rather than GONE keeps the overlay's space, so the layout does not shift
            // on each toggle.
            image.setOnClickListener { binding.overlay.visibility = if (binding.overlay.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE }
        }
    }
}
