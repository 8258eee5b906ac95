/*
 * Turns a list of HorizontalItem values into a horizontal RecyclerView row built on EasyAdapter.
 * Each card shows the item's title and loads its image URL, and a tap calls the item's own open
 * lambda.
 */
package io.brasarel.app.ui.adapter.hstory

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import io.brasarel.app.R
import io.kit.base.recycler.EasyAdapter
import io.kit.base.recycler.adapter

/** The cards of a horizontal row: a title under an image, and what a tap opens. */
class HorizontalItem(val title: String?, val image: String?, val open: () -> Unit)

/** Shows [items] in this list as a horizontal row of cards. */
fun RecyclerView.showHorizontalItems(items: List<HorizontalItem>) {
    /**
     * The layout manager and adapter are installed only on the first call; later calls on the same
     * list, such as the rebind of a recycled section, only replace the data.
     */
    if (adapter == null) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = adapter<HorizontalItem> {
            delegate {
                object : EasyAdapter.Delegate<HorizontalItem>() {
                    override val resId = R.layout.li_horizontal_item
                    override fun isForItem(item: HorizontalItem) = true
                    override fun viewHolder(parent: ViewGroup) = object : EasyAdapter.EasyViewHolder<HorizontalItem>(parent.inflate()) {
                        override fun bind(item: HorizontalItem) {
                            findViewById<TextView>(R.id.title).text = item.title
                            findViewById<ImageView>(R.id.image).load(item.image)
                        }
                    }
                }
            }
            itemClicker { it.open() }
        }
    }
    /**
     * Hands the new items to the adapter installed above.
     */
    @Suppress("UNCHECKED_CAST")
    (adapter as EasyAdapter<HorizontalItem>).setData(items)
}
