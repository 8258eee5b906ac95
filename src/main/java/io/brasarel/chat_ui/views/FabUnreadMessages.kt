package io.brasarel.chat_ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The round button over the list that shows how many messages are unread below. */
class FabUnreadMessages(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun setUnreadCount(count: Int) {
        text = count.toString()
    }
}
