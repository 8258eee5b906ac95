package io.brasarel.app.v2.presentation.ui.main

import android.view.MenuItem
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

/** What the main screen's toolbar shows: the channel, its organization and logo, and the menu actions. */
class ToolbarState {
    val channelId = mutableLongStateOf(-1L)
    val title = mutableStateOf<String?>(null)
    val subtitle = mutableStateOf<String?>(null)
    val logo = mutableStateOf<String?>(null)
    val singleChannel = mutableStateOf(true)
    val menu = Menu()

    class Menu {
        val edit = Action()
        val search = Action()
        val notes = Notes()
        /** The shown tab's own options, from its menu resource (settings, profile edit, create chat). */
        val items = mutableStateOf<List<MenuItem>>(emptyList())
    }

    open class Action {
        val enabled = mutableStateOf(false)
    }

    class Notes : Action() {
        val badge = mutableIntStateOf(0)
    }
}
