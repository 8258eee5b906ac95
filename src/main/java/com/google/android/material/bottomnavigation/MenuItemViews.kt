package com.google.android.material.bottomnavigation

import android.view.View
import androidx.annotation.IdRes

/** The view of the bottom navigation item [itemId] (item views take their item's id); null while it has none. */
fun BottomNavigationView.findMenuItemView(@IdRes itemId: Int): View? = findViewById(itemId)
