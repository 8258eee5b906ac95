/*
 * Renders a video attachment, with the base class handling the headline, text and read-more views
 * that the three overrides supply. Bind runs the base bind first, then shows the preview image
 * sized to its ratio, plus an optional caption. Tapping the image opens the video player, and
 * tapping read-more opens the video attachment screen.
 */
package io.brasarel.messaging.ui.adapter.vh.attachments

import android.view.ViewGroup
import android.widget.TextView

import coil.load

import io.brasarel.messaging.ui.li
import io.brasarel.messaging.ui.onClick
import io.brasarel.messaging.ui.adapter.vh.setRatio
import io.brasarel.messaging.ui.adapter.vh.setText
import io.brasarel.messaging.ui.databinding.MsgAttachmentVideoBinding
import io.brasarel.messaging.ui.models.MessageContent
import io.brasarel.navigation.Deeplinks

import androidx.navigation.findNavController

class VideoDelegate(container: ViewGroup) : AbstractLongTextDelegate<MessageContent.Video>(container) {
	private val binding: MsgAttachmentVideoBinding =
		MsgAttachmentVideoBinding.inflate(container.li, container, true)
	
	override val headline: TextView = binding.msgHeadlie
	override val text: TextView = binding.msgText
	override val readMore: TextView = binding.msgReadMore
	
	init {
		binding.root.clipChildren = true
		binding.root.clipToOutline = true
	}
	
	override fun bind(content: MessageContent.Video) {
		super.bind(content)
		binding.run {
			val preview = content.video.preview
			// The preview image is preferred; the video thumbnail is the fallback.
			val url = preview?.url ?: content.video.thumb
			// Each field falls back on its own, so with a preview present the size comes from the
			// preview and matches its image.
			val width = preview?.width ?: content.video.width
			val height = preview?.height ?: content.video.height
			
			msgImage.setRatio(width, height)
			msgImage.load(url)
			
			// The caption comes only from the preview, so a video without one gets a null caption.
			msgCaption.setText(preview?.caption, true)
			
			msgImage.onClick {
				root.findNavController().navigate(
					Deeplinks.VideoPlayer(content.video.url, content.video.thumb, -1L, -1L, -1L)
				)
			}
			
			// The read-more listener is set again on each bind, so it always carries the current
			// chat id and id.
			readMore.onClick {
				root.findNavController().navigate(Deeplinks.Attachments.Video(content.chatId, content.id))
			}
		}
	}
}
