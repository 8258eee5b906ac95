/*
 * Renders a quoted social post into a layout that is inflated and attached to the given container
 * when the delegate is built. Each bind fills the avatar, name, handle line, quote text and an
 * optional image. It also makes the whole card open the social attachment screen for that message.
 */
package io.brasarel.messaging.ui.adapter.vh.attachments

import android.view.View
import android.view.ViewGroup

import coil.load
import coil.transform.CircleCropTransformation

import io.kit.base.DateUtil
import io.kit.base.extentions.formatString
import io.brasarel.messaging.ui.R
import io.brasarel.messaging.ui.li
import io.brasarel.messaging.ui.onClick
import io.brasarel.messaging.ui.adapter.vh.setRatio
import io.brasarel.messaging.ui.adapter.vh.setText
import io.brasarel.messaging.ui.databinding.MsgAttachmentSocialBinding
import io.brasarel.messaging.ui.models.MessageContent
import io.brasarel.navigation.Deeplinks

import androidx.navigation.findNavController

class SocialQuoteDelegate(container: ViewGroup) : AttachmentDelegate<MessageContent.SocialQuote>(container) {
	/**
	 * Passing true attaches the inflated card to the container right away, so nothing else needs
	 * to add it.
	 */
	private val binding: MsgAttachmentSocialBinding =
		MsgAttachmentSocialBinding.inflate(container.li, container, true)
	
	init {
		binding.root.clipChildren = true
		binding.root.clipToOutline = true
	}
	
	override fun bind(content: MessageContent.SocialQuote) {
		binding.run {
			msgQuoteAuthorAvatar.load(content.author.image) {
				transformations(CircleCropTransformation())
			}
			msgQuoteAuthorName.text = content.author.name
			// A null source becomes an empty string, so the format call always gets three
			// arguments.
			msgQuoteAuthorHandle.text = root.context.formatString(R.string.quote_person_handle,
				content.author.handle, content.author.source ?: "", DateUtil.format(content.postedAt, "MMM d"))
			
			msgQuote.setText(content.quote, true)
			// Visibility is set in both branches so a bind with no image hides whatever an earlier
			// bind showed; GONE also frees the space.
			if (content.image != null) {
				msgImage.setRatio(content.image!!.width, content.image!!.height)
				msgImage.visibility = View.VISIBLE
				msgImage.load(content.image!!.url)
			} else {
				msgImage.visibility = View.GONE
			}
			
			// Each bind sets a new listener, so the click always navigates with the current
			// content's chat id and id.
			root.onClick {
				root.findNavController().navigate(Deeplinks.Attachments.Social(content.chatId, content.id))
			}
		}
	}
}
