/*
 * Fills the shared details block from an audio post and hands its track to the floating player.
 */
package io.brasarel.app.v2.presentation.ui.previews.details

import io.brasarel.app.R
import io.brasarel.app.databinding.FragmentDetailAudioBinding
import io.brasarel.app.media.AudioPlayer
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent

/** An audio post: its preview, headline and text, with the app's audio player floating over them. */
class AudioDetailsFragment : PostDetailsFragment<FragmentDetailAudioBinding>(R.layout.fragment_detail_audio, FragmentDetailAudioBinding::bind) {
    override val toolbar get() = binding.toolbar
    override val bottomBar get() = binding.bottobBar

    override fun show(post: PostTable) {
        val content = post.content as? PostTableContent.Audio ?: return
        binding.details.show(post.headline, content.text, content.caption, content.preview?.url)
        // A post without an audio file still shows its details, but the player gets nothing.
        val audio = content.audio ?: return
        // For the player's artwork, the post preview wins over the audio thumb. The whole post
        // goes along as the last argument.
        binding.floatingPlayer.setAudio(AudioPlayer.Audio(
            audio.id, post.story.id, post.channel, post.headline, content.abstract, content.source,
            content.preview?.url ?: audio.thumb, audio.url, audio.duration, post
        ))
    }
}
