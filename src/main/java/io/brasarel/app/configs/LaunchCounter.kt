package io.brasarel.app.configs

import android.content.Context
import androidx.core.content.edit
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Whether the app is at its very first start, kept until a first sign-in clears it. */
object LaunchCounter : KoinComponent {
    private val prefs get() = get<Context>().getSharedPreferences("prefs", Context.MODE_PRIVATE)

    var isFirstLaunch: Boolean
        get() = prefs.getBoolean("first-launch", true)
        set(value) = prefs.edit { putBoolean("first-launch", value) }
}
