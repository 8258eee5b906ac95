package io.brasarel.base.adapters.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a [ListAdapter] that shows one item. */
abstract class ListVH<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T)
}
