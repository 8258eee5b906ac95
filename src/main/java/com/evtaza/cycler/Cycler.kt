package com.evtaza.cycler

/** Builds a [CyclerAdapter] whose cell delegates the block registers. */
object Cycler {
    fun <Item> adapter(block: CyclerAdapter<Item>.() -> Unit): CyclerAdapter<Item> = CyclerAdapter<Item>().apply(block)
}
