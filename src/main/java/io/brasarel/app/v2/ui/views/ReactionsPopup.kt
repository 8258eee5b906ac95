package io.brasarel.app.v2.ui.views

import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import com.brasarel.reactions.Emoji

/** Offers the reactions in a popup at this view; [onSelected] gets the one chosen. */
fun View.showReactionsPopup(onSelected: (Emoji) -> Unit) {
    val popup = PopupMenu(context, this)
    Emoji.values().forEach { popup.menu.add(0, it.ordinal, it.ordinal, it.titleRes) }
    popup.setOnMenuItemClickListener { onSelected(Emoji.values()[it.itemId]); true }
    popup.show()
}

fun Fragment.showReactionsPopup(anchor: View, onSelected: (Emoji) -> Unit) = anchor.showReactionsPopup(onSelected)
