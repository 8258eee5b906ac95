/*
 * Channel row with a name and an optional icon. bind sets the title and either loads the icon from
 * the channel's image or hides it. Row taps report the adapter position through bridge.
 */
package io.brasarel.app.ui.start.channels.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ml.Buzz04.R
import io.brasarel.app.v2.utils.dimensionRatio
import io.brasarel.app.v2.utils.loadImage
import io.brasarel.base.adapters.list.ListVH
import io.brasarel.sdk.domain.entity.Channel

class ChannelWithImageVH(view: View) : ListVH<Channel>(view), IChannelVH {
    val title: TextView
    val image: ImageView

    override var bridge: ((Int) -> Unit)? = null

    init {
        title = view.findViewById(R.id.channelName)
        image = view.findViewById(R.id.channelIcon)
        view.setOnClickListener {
            bridge?.invoke(adapterPosition)
        }
    }

    override fun bind(item: Channel) {
        title.text = item.name
        image.dimensionRatio(1, 1)

        if (item.image == null) {
            // Clearing the drawable before hiding keeps a recycled row from holding on to the
            // previous channel's picture.
            image.setImageDrawable(null)
            image.visibility = View.GONE
        } else {
            image.loadImage {
                url = item.image
            }
            // The view is made visible again because a recycled row may have been hidden by an
            // earlier bind.
            image.visibility = View.VISIBLE
        }


    }

}
