package io.brasarel.app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** View types, creation and binding of a list's cells, over items that the holding adapter hands in by position. */
interface BaseAdapter<T, VH : RecyclerView.ViewHolder> {

    fun getItemViewType(position: Int, getItem: (position: Int) -> T?): Int

    fun onBindViewHolder(holder: VH, position: Int, getItem: (position: Int) -> T?)

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH
}
