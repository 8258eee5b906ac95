package io.brasarel.app.v2.presentation.ui.settings

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Pushes the list's last row (its footer) to the bottom of the list when the rows don't fill it. */
class StickyFooterItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) != state.itemCount - 1) return
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        val above = (0 until parent.childCount).map(parent::getChildAt).filter { it !== view }.sumOf { it.height }
        outRect.top = maxOf(0, parent.height - parent.paddingTop - parent.paddingBottom - above - view.measuredHeight)
    }
}
