/*
 * Holds a channel row's name view and sends taps on the whole row to the bridge callback, with the
 * adapter position read at click time; taps do nothing while bridge is null.
 */
package io.brasarel.app.ui.start.channels.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ml.Buzz04.R
import io.brasarel.sdk.domain.entity.Channel

class ChannelVH(view: View) : RecyclerView.ViewHolder(view), IChannelVH {

    val title: TextView

    override var bridge: ((Int) -> Unit)? = null


    override fun bind(item: Channel) {
        title.text = item.name
    }

    init {

        title = view.findViewById(R.id.channelNameTv)

        view.setOnClickListener {
            bridge?.invoke(adapterPosition)
        }
    }


}
