package io.brasarel.app.v2.presentation.ui.main

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.core.view.children

/** A tab screen of the main screen that acts when its tab is tapped again while it shows. */
interface IMainTab {
    fun onReselected()
}

/** The items of the bottom navigation, in menu order. */
fun BottomNavigationView.getItems(): List<MenuItem> = menu.children.toList()
