/*
 * Lets a row view report taps, long presses and author taps back.
 */
package io.kit.uimessages.adapter

import android.view.View

interface ItemClickBridge{
    fun onItemClick(view: View, position: Int)
    fun onItemClickLong(view: View, position: Int): Boolean
    fun onUserClick(userId: Long)
}
