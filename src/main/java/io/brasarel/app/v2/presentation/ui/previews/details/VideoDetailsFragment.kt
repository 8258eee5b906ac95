/*
 * Shows a video post. `show` fills and hides the text views the same way the text screen does,
 * then gives the player the post's video. `shown` remembers the URL last given to the player, so
 * repeated calls with the same post don't reset it; it is cleared with the view because a new
 * view's player starts with no source.
 */
package io.brasarel.app.v2.presentation.ui.previews.details

import androidx.core.view.isVisible
import io.brasarel.app.R
import io.brasarel.app.databinding.FragmentDetailVideoBinding
import io.brasarel.details.setHtml
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.video_player.VideoSource

/** A video post: the embedded player (its button goes fullscreen), caption, source, headline and text. */
class VideoDetailsFragment : PostDetailsFragment<FragmentDetailVideoBinding>(R.layout.fragment_detail_video, FragmentDetailVideoBinding::bind) {
    override val toolbar get() = binding.toolbar
    override val bottomBar get() = binding.bottobBar
    /**
     * The URL last passed to `pvPlayer` for the current view, or null.
     */
    private var shown: String? = null

    override fun onDestroyView() {
        super.onDestroyView()
        shown = null
    }

    override fun show(post: PostTable) = with(binding) {
        val content = post.content as? PostTableContent.Video ?: return
        translate.isVisible = false
        tvHeadline.text = post.headline
        tvCaption.text = content.caption
        tvSourse.text = content.source
        tvSubHeading.text = content.abstract
        tvText.setHtml(content.text)
        listOf(tvCaption, tvSourse, tvHeadline, tvSubHeading, tvText).forEach { it.isVisible = !it.text.isNullOrBlank() }
        // With no video, the texts are still shown, but the player and `shown` stay unchanged.
        val video = content.video ?: return
        // The preview image is preferred as the poster, with the video's own thumbnail as the
        // fallback. The source is set only on a URL change, so a second `show` of the same post
        // does not reset playback.
        if (shown != video.url) pvPlayer.setVideoSource(VideoSource(video.url, content.preview?.url ?: video.thumb), false)
        shown = video.url
    }
}
