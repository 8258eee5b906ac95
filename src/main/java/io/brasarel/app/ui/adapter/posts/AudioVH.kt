/*
 * Fills an audio post's card with its texts, pin marks, the shared media block and the audio
 * player. The overridden properties point the parent cell at the header, action bar, comments and
 * both translate buttons inside this layout, and bind sets everything else. A translation that is
 * shown replaces the headline, text and abstract.
 */
package io.brasarel.app.ui.adapter.posts

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.databinding.ListItemCardAudioBinding
import io.brasarel.app.ui.adapter.PostCell
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.ui.views.CommentsViews
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import io.brasarel.app.media.AudioPlayer

/** Card for audio posts: the preview, and the player of the audio. */
class AudioVH(root: ViewBinding) : PostCell<ListItemCardAudioBinding>(root) {

    /**
     * These getters force cellBinding to be non-null, so reading one while the cell has no binding
     * throws.
     */
    override val userHeader: IncludeUserHeaderBinding get() = cellBinding!!.userView

    override val actions: IncludeCardBarBinding get() = cellBinding!!.mediaView.cardActions

    override val comments: CommentsViews get() = cellBinding!!.mediaView.commentsView

    override val cardTranslationBtn: TextView get() = cellBinding!!.mediaView.translate

    override val rootTranslationBtn: TextView get() = cellBinding!!.translate

    override fun bind(post: PostTable, content: PostTableContent, reactions: ReactionsTable.Reactions, translation: TranslationEntity?) {
        // Content of any other kind returns at once and leaves the views as the previous bind left
        // them.
        if (content !is PostTableContent.Audio) return
        // Translated fields are used only when a translation exists, its show flag is set and its
        // fields are plain text. Otherwise fields is null and each ?: below falls back to the
        // post.
        val fields = translation?.takeIf { it.show }?.fields as? TranslationEntity.Fields.Text
        cellBinding?.apply {
            headline.text = fields?.headline ?: post.headline
            headline.isVisible = headline.text.isNotNullOrBlank()
            iconPinned.isVisible = post.isPinnedToTopOfNewsFeed
            // The dot needs both the pin and a source. A pinned post with a blank source shows the
            // pin alone.
            iconPinnedDot.isVisible = post.isPinnedToTopOfNewsFeed && content.source.isNotNullOrBlank()
            source.text = content.source
            source.isVisible = content.source.isNotNullOrBlank()
            mediaView.bindMedia(post, fields?.text ?: content.text, fields?.abstract ?: content.abstract, content.preview)
            mediaView.caption.text = content.caption
            mediaView.caption.isVisible = content.caption.isNotNullOrBlank()
            player.isVisible = content.audio != null
            // The player gets the untranslated post.headline. For its image it takes the audio's
            // own thumb, or else the preview's URL. When there is no audio, setAudio is skipped
            // and the player is only hidden.
            content.audio?.let { audio ->
                player.setAudio(AudioPlayer.Audio(audio.id, post.story.id, post.channel, post.headline, content.caption,
                    content.source, audio.thumb ?: content.preview?.url, audio.url, audio.duration, post))
            }
        }
    }
}
