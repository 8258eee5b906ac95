package io.brasarel.app.utils.android

import androidx.recyclerview.widget.RecyclerView

/** Which way a list was last scrolled: toward its top, its bottom, or sideways. */
enum class ScrollDirection { TOP, BOTTOM, LEFT, RIGHT }

/** Calls [listener] each time the list turns to scroll another way by more than [threshold] pixels. */
fun RecyclerView.addOnScrollDirectionChangeListener(threshold: Int = 0, listener: (ScrollDirection) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        private var last: ScrollDirection? = null

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val direction = when {
                dy > threshold -> ScrollDirection.BOTTOM
                dy < -threshold -> ScrollDirection.TOP
                dx > threshold -> ScrollDirection.RIGHT
                dx < -threshold -> ScrollDirection.LEFT
                else -> return
            }
            if (direction != last) {
                last = direction
                listener(direction)
            }
        }
    })
}
