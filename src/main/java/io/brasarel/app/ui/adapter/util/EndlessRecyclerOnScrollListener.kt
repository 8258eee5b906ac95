package io.brasarel.app.ui.adapter.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Calls [onLoadMore] when a scroll down brings the last item of [manager]'s list into view. */
class EndlessRecyclerOnScrollListener(
    private val manager: LinearLayoutManager,
    private val onLoadMore: () -> Unit,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 1) onLoadMore()
    }
}
