package io.brasarel.app.v2.presentation.ui.main

import android.os.Bundle
import androidx.navigation.NavArgs

/** The main screen's arguments: "tab" names the tab to open ("chats"), if any. */
data class MainFragmentArgs(
    val tab: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("tab", tab) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainFragmentArgs {
            bundle.setClassLoader(MainFragmentArgs::class.java.classLoader)
            return MainFragmentArgs(bundle.getString("tab"))
        }
    }
}
