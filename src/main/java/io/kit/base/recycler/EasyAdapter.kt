/*
 * RecyclerView adapter over an item list, with the layout for each item chosen by registered
 * Delegates. getItemViewType returns the resId of the first delegate that accepts the item.
 * onCreateViewHolder then finds the delegate with that resId. Each holder listens for clicks on
 * its root view. The adapter hands it a shared click lambda on attach to the window and removes it
 * on detach, and that lambda passes the position and item to three listener lists. setData
 * replaces the whole list.
 */
package io.kit.base.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.kit.base.LOG

class EasyAdapter<T> : RecyclerView.Adapter<EasyAdapter.EasyViewHolder<T>>() {

    private var mDataChangedCallback: ((List<T>) -> Unit)? = null

    private val mDelegates = arrayListOf<Delegate<T>>()

    private val mPositionClicker = arrayListOf<(Int) -> Unit>()
    private val mItemClickers = arrayListOf<(T) -> Unit>()
    private val mClickers = arrayListOf<(Int, T, EasyViewHolder<T>, View) -> Unit>()

    /**
     * adapterPosition is negative when the holder has no current position, and such clicks are
     * dropped.
     */
    private val mViewHolderClicker = { position: Int, holder: EasyViewHolder<T>, v: View ->
        if (position >= 0) {
            internalClick(position, item(position), holder, v)
        }
    }

    private val mRawData = arrayListOf<T>()

    private fun item(position: Int) = mRawData[position]

    /**
     * Handlers run in this order: position, item, full; each list runs in the order it was
     * registered.
     */
    private fun internalClick(position: Int, item: T, holder: EasyViewHolder<T>, v: View) {
        mPositionClicker.forEach { it(position) }
        mItemClickers.forEach { it(item) }
        mClickers.forEach { it(position, item, holder, v) }
    }

    fun delegate(init: () -> Delegate<T>): Boolean {
        return mDelegates.add(init())
    }

    override fun getItemCount() = mRawData.size

    /**
     * The first matching delegate wins. Because resId doubles as the view type, two delegates with
     * the same resId both resolve to the first in onCreateViewHolder. An item that no delegate
     * accepts throws.
     */
    override fun getItemViewType(p: Int) = item(p).let { item ->
        mDelegates.firstOrNull { it.isForItem(item) }?.resId ?: throw IllegalStateException("Unknown view type")
    }

    fun itemClicker(block: (T) -> Unit): Boolean {
        return mItemClickers.add(block)
    }

    /**
     * The contents are copied into the adapter's own list, and the callback receives that internal
     * list.
     */
    fun setData(newData: Collection<T>) {
        mRawData.clear()
        mRawData.addAll(newData)
        notifyDataSetChanged()
        mDataChangedCallback?.invoke(mRawData)
        LOG.d("EasyAdapter", "EasyAdapter data set")
    }

    override fun onBindViewHolder(holder: EasyViewHolder<T>, p: Int) {
        holder.bind(item(p))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EasyViewHolder<T> {
        return mDelegates.firstOrNull { it.resId == viewType }?.viewHolder(parent)
                ?: throw IllegalStateException("Unknown view type")
    }

    override fun onViewAttachedToWindow(holder: EasyViewHolder<T>) {
        super.onViewAttachedToWindow(holder)
        holder.setClicker(mViewHolderClicker)
    }

    override fun onViewDetachedFromWindow(holder: EasyViewHolder<T>) {
        super.onViewDetachedFromWindow(holder)
        // With the clicker cleared, clicks on detached holders do nothing.
        holder.setClicker(null)
    }

    abstract class EasyViewHolder<T> constructor(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        private var clicker: ((Int, EasyViewHolder<T>, View) -> Unit)? = null

        init {
            view.setOnClickListener(this)
        }

        abstract fun bind(item: T)

        protected fun <V : View> findViewById(id: Int): V {
            return this.itemView.findViewById(id)
        }

        override fun onClick(v: View) {
            clicker?.invoke(adapterPosition, this, v)
        }

        open fun setClicker(clicker: ((Int, EasyViewHolder<T>, View) -> Unit)?) {
            this.clicker = clicker
        }
    }

    abstract class Delegate<T> {
        abstract fun isForItem(item: T): Boolean

        abstract fun viewHolder(parent: ViewGroup): EasyViewHolder<T>

        abstract val resId: Int

        /**
         * Inflates this delegate's resId with the parent's layout params but without attaching to
         * the parent.
         */
        protected fun ViewGroup.inflate(): View = LayoutInflater.from(this.context).inflate(resId, this, false)
    }

}
