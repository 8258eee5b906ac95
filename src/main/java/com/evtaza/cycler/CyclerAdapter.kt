/*
 * Maps each item to the index of the first registered delegate that conforms to it and uses that
 * index as the view type, so the same delegate creates and binds the item's holder. Delegates must
 * be registered before data is set; when two conform, the earlier one wins.
 */
package com.evtaza.cycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of items, each shown by the first registered [CellDelegate] that conforms to it; the delegate's index is
 * the view type.
 */
class CyclerAdapter<Item> : RecyclerView.Adapter<CellVH>() {
    private val delegates = ArrayList<CellDelegate<*>>()
    private var items: List<Item> = emptyList()

    fun register(delegate: CellDelegate<*>) {
        delegates.add(delegate)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<Item>) {
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * With no conforming delegate the type is -1, and delegates[-1] in onCreateViewHolder then
     * throws.
     */
    override fun getItemViewType(position: Int): Int =
        delegates.indexOfFirst { it._conforms(items[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellVH =
        delegates[viewType].createViewHolder(LayoutInflater.from(parent.context), parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: CellVH, position: Int) {
        (delegates[holder.itemViewType] as CellDelegate<Any?>).applyBinding(holder, items[position])
    }

    override fun onViewAttachedToWindow(holder: CellVH) {
        // A holder that is being removed can have position -1; getOrNull then hands the hook null
        // instead of throwing.
        holder.onAttach(holder, items.getOrNull(holder.bindingAdapterPosition))
    }

    override fun onViewDetachedFromWindow(holder: CellVH) {
        holder.onDetach(holder, items.getOrNull(holder.bindingAdapterPosition))
    }
}
