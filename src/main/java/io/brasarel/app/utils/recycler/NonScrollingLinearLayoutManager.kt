package io.brasarel.app.utils.recycler

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical list that the user can't scroll. */
class NonScrollingLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
