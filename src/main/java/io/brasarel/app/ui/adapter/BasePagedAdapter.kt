/*
 * Adapts a BaseAdapter to Paging: PagingDataAdapter holds the paged list and runs the diffing,
 * while view types, binding and holder creation are delegated to the wrapped adapter, which reads
 * items through a lookup lambda.
 */
package io.brasarel.app.ui.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

open class BasePagedAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val adapter: BaseAdapter<T, VH>,
    differ: DiffUtil.ItemCallback<T>
) : PagingDataAdapter<T, VH>(differ) {

    override fun getItemViewType(position: Int): Int {
        return adapter.getItemViewType(position) {
            // The lookup returns null for positions outside 0 until itemCount, so the wrapped
            // adapter can probe neighbouring rows without an index error.
            if (it in 0 until itemCount) {
                getItem(it)
            } else null
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        adapter.onBindViewHolder(holder, position) {
            if (it in 0 until itemCount) {
                getItem(it)
            } else null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return adapter.onCreateViewHolder(parent, viewType)
    }

}
