/*
 * Holds the setup for one kind of list cell: its layout resource, a predicate for which items it
 * accepts, a bind block, click handlers by view id, attach and detach callbacks, and a recyclable
 * flag. createViewHolder inflates the layout and copies the flag and the callbacks onto the new
 * CellVH. applyBinding later runs the bind block and installs the click listeners for one item.
 */
package com.evtaza.cycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class CellDelegate<Type>(private val layResId: Int) {

    /**
     * This returns false for every input until conforms replaces it, so a delegate matches nothing
     * until conforms is called.
     */
    internal var _conforms: (Any?) -> Boolean = { false }
        private set
    private var bindFun: (holder: CellVH, item: Type?) -> Unit = { _, _ -> }
    private val pressers = ArrayList<Pair<Int, (View, Type?) -> Unit>>()
    private var onAttach: (CellVH, Type?) -> Unit = { _, _ -> }
    private var onDetach: (CellVH, Type?) -> Unit = { _, _ -> }
    private var recyclable = true

    internal fun applyBinding(holder: CellVH, item: Type?) {
        bindFun.invoke(holder, item)
        // Listeners are set again on every bind, so each closure captures the item now shown, not
        // one from an earlier use of the recycled holder.
        pressers.forEach { (id, f) ->
            when (id) {
                // -1 means the whole cell is clickable
                -1 -> holder.containerView.setOnClickListener { f.invoke(it, item) }
                else -> holder.containerView.findViewById<View>(id).setOnClickListener { f(it, item) }
            }
        }
    }

    fun bind(block: CellVH.(item: Type?) -> Unit) {
        bindFun = { holder, item -> block(holder, item) }
    }

    fun conforms(block: (item: Any?) -> Boolean) {
        _conforms = block
    }

    @Suppress("UNCHECKED_CAST")
    internal fun createViewHolder(li: LayoutInflater, parent: ViewGroup) = CellVH(li.inflate(layResId, parent, false)).also {
        it.setIsRecyclable(recyclable)
        // Unchecked cast: the callbacks are typed for Type but stored on the holder with an Any?
        // parameter.
        it.onAttach = onAttach as (CellVH, Any?) -> Unit
        it.onDetach = onDetach as (CellVH, Any?) -> Unit
    }

    /**
     * With no ids, one entry keyed -1 is added. Otherwise each id gets its own entry sharing the
     * block, so onPress(a, b) adds two pairs.
     */
    fun onPress(vararg ids: Int, block: (View, Type?) -> Unit) {
        if (ids.isEmpty()) {
            pressers.add(-1 to block)
        } else {
            ids.forEach { pressers.add(it to block) }
        }
    }
}
