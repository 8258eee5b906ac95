package io.brasarel.editor.ui.components.popup_menu

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** An item of a block's popup menu: its icon, title and text colour. */
interface PopupMenuItem {
    @get:DrawableRes val icon: Int
    @get:StringRes val title: Int
    @get:ColorRes val color: Int
}
