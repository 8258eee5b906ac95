package io.brasarel.base.adapters.list

import androidx.recyclerview.widget.DiffUtil

/** A list adapter whose rows bind their own item; [differ] decides which rows change when a new list comes. */
abstract class ListAdapter<VH : ListVH<T>, T>(differ: DiffUtil.ItemCallback<T>) :
    androidx.recyclerview.widget.ListAdapter<T, VH>(differ) {

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }
}
