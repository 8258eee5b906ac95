package io.kit.base.extentions

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/** Puts the dimension [space] between the items of the list. */
fun RecyclerView.addVerticalSpace(@DimenRes space: Int) {
    val size = resources.getDimensionPixelSize(space)
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) > 0) outRect.top = size
        }
    })
}

/** The text on the clipboard, if it holds one. */
fun Context.primaryClip(): String? =
    getSystemService(ClipboardManager::class.java)?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()
