/*
 * Binds a social-post attachment: a source line, title, author name, an optional preview image and
 * a circular avatar. fill needs attachment.author to be non-null, because the !! throws otherwise.
 * setPreview hides the image for null media. Otherwise it sizes the image from the media's width
 * and height and loads the thumbnail center-cropped. setAvatar loads author.image circle-cropped.
 */
package io.kit.uimessages.adapter.attachments

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.kit.uimessages.R
import io.kit.uimessages.custom.AspectRatio
import io.kit.uimessages.custom.AspectRatioImageView
import io.kit.uimessages.utils.DateUtil
import io.kit.uimessages.utils.visibleIfNotEmpty
import io.kit.uimessages.view.UIAttachment

internal class AttachmentSocialHolder(view: View) : BaseAttachmentHolder(view) {

  private val mImage = view.findViewById<AspectRatioImageView>(R.id.attachmentPreviewIm)
  private val mAvatar = view.findViewById<ImageView>(R.id.attachmentAvatarIm)
  private val mAuthor = view.findViewById<TextView>(R.id.attachmentAuthorTv)
  private val mSource = view.findViewById<TextView>(R.id.attachmentSourceTv)
  private val mTitle = view.findViewById<TextView>(R.id.attachmentTitleTv)

  private fun setAvatar(avatar: String?) {
    val opt = RequestOptions()
        .circleCrop()

    Glide.with(itemView)
        .load(avatar)
        .apply(opt)
        .into(mAvatar)
  }

  private fun setPreview(media: UIAttachment.UIMedia?) {
    if (media == null) {
      mImage.visibility = View.GONE
      return
    }

    mImage.visibility = View.VISIBLE
    val rate = AspectRatio(media.width, media.height)
    mImage.setRation(rate)

    val opt = RequestOptions()
        .centerCrop()

    Glide.with(itemView)
        .load(media.thumbnail)
        .apply(opt)
        .into(mImage)
  }

  /**
   * The annotation silences the lint warning about concatenated text in setText. The source line
   * reads "@", nickName, " via ", source and a space, then created formatted with the pattern MMM
   * d.
   */
  @SuppressLint("SetTextI18n")
  override fun fill(attachment: UIAttachment) {
    val author = attachment.author!!
    mSource.text = "@" + author.nickName + " via " + author.source + " " +
        DateUtil.format(attachment.created, "MMM d")
    mSource.visibleIfNotEmpty()

    mTitle.text = attachment.title
    mTitle.visibleIfNotEmpty()

    mAuthor.text = author.name
    mAuthor.visibleIfNotEmpty()

    setPreview(attachment.media)
    setAvatar(author.image)
  }
}
