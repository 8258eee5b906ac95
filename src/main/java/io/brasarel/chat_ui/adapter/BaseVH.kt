package io.brasarel.chat_ui.adapter

import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

import io.kit.base.extentions.visible
import io.brasarel.chat_ui.MessageDateFormatter
import io.brasarel.chat_ui.R
import io.brasarel.sdk.messaging.db.tables.TableAttachment
import io.brasarel.sdk.messaging.db.views.ViewFullMessage

import java.util.Date

abstract class BaseVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    var mClicker: Clicker? = null
    private val mMessageFullDate = find<TextView>(R.id.tvMessageDate)
    private val mUnreadHeader = find<TextView>(R.id.tvUnreadHeader)

    enum class Type {
        Single, Start, Middle, End
    }

    init {
        itemView.setOnClickListener(this)
    }

    open fun displayUnreadHeader(display: Boolean) {
        mUnreadHeader?.visible(display)
    }

    open fun fill(item: ViewFullMessage) {
        // timetokens are converted to milliseconds by dividing by 10000
        mMessageFullDate?.text = MessageDateFormatter.format(
                "EEEE yyyy-MM-dd",
                Date(item.timetoken / 10000))
    }

    abstract fun showTime(show: Boolean)

    @Suppress("UNCHECKED_CAST")
    protected fun <T : View> find(@IdRes id: Int): T? {
        return itemView.findViewById(id)
    }

    override fun onClick(v: View) {
        mClicker?.onClick(this, adapterPosition)
    }

    open fun setAttachment(attachment: TableAttachment?) {}

    open fun setShowDate(show: Boolean) {
        mMessageFullDate?.visible(show)
    }

    open fun setType(type: Type) {}
}
