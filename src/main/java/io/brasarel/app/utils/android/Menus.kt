package io.brasarel.app.utils.android

import android.view.Menu
import android.view.MenuItem
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** Adds the item [id] with its title and icon, shown in the bar when there is room. */
fun Menu.addItem(id: Int, @StringRes title: Int, @DrawableRes icon: Int): MenuItem =
    add(Menu.NONE, id, Menu.NONE, title).setIcon(icon).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
