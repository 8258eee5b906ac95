/*
 * Binds text messages through the base user-message binding, then sets 32sp for emoji-only text or
 * 16sp otherwise. Both branches set a size so a reused holder never keeps the previous size.
 */
package io.kit.uimessages.adapter.vh

import android.util.TypedValue
import android.view.View
import io.kit.base.extentions.isEmoji
import io.kit.uimessages.view.UIMessage

class TextMessageViewHolder(itemView: View) : BaseUserMessageVH(itemView) {

    override fun bindMessage(message: UIMessage) {
        super.bindMessage(message)

        if(message.text.isEmoji()){
            mText.setTextSize(TypedValue.COMPLEX_UNIT_SP,32f)
        } else {
            mText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
        }
    }
}
