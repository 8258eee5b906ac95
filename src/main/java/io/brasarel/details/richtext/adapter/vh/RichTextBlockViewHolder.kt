package io.brasarel.details.richtext.adapter.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder of one kind of rich-text block. */
abstract class RichTextBlockViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T)
}
