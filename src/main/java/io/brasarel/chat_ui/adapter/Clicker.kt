package io.brasarel.chat_ui.adapter

interface Clicker {
    fun onClick(vh: BaseVH, position: Int)
    fun onLongClick(vh: BaseVH, position: Int)
}
