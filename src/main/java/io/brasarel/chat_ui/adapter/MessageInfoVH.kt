/*
 * Binds an informational chat row: after the base binding, the text comes from formatInfoMessage
 * with the item and the view's context, and grouping and time calls do nothing.
 */
package io.brasarel.chat_ui.adapter

import android.view.View
import android.widget.TextView
import io.brasarel.chat_ui.R
import io.brasarel.chat_ui.util.formatInfoMessage
import io.brasarel.sdk.messaging.db.views.ViewFullMessage

class MessageInfoVH(itemView: View) : BaseVH(itemView) {

    private val mMessageText: TextView = find(R.id.tvMessageText)!!

    override fun fill(item: ViewFullMessage) {
        super.fill(item)
        mMessageText.text = formatInfoMessage(item, itemView.context)
    }

    /**
     * This holder has no avatar, author or timestamp view, so grouping type and time visibility
     * have nothing to act on.
     */
    override fun setType(type: Type) {
        //ignore
    }

    override fun showTime(show: Boolean) {
        //ignore
    }
}
