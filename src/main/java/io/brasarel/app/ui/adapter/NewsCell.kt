package io.brasarel.app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A cell of the news lists, bound with the item at its position. */
abstract class NewsCell(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(data: Any?)
}
