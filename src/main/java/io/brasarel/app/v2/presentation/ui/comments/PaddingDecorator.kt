package io.brasarel.app.v2.presentation.ui.comments

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.utils.android.getDpI

/** Space of [top] pixels above the first row and [bottom] below the last. */
class PaddingDecorator(private val top: Int = 8.getDpI(), private val bottom: Int = 8.getDpI()) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) outRect.top = top
        if (position == (parent.adapter?.itemCount ?: 0) - 1) outRect.bottom = bottom
    }
}
