/*
 * Base for attachment views, whose subclasses fill their views from one UIAttachment.
 */
package io.kit.uimessages.adapter.attachments

import android.view.View
import io.kit.uimessages.view.UIAttachment

abstract class BaseAttachmentHolder(val itemView: View) {
    abstract fun fill(attachment: UIAttachment)
}
