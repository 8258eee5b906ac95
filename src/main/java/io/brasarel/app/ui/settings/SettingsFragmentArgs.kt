package io.brasarel.app.ui.settings

import android.os.Bundle
import androidx.navigation.NavArgs

/** The settings screen's arguments: "notifications", a flag that the main screen's settings action passes (false). */
data class SettingsFragmentArgs(
    val notifications: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putBoolean("notifications", notifications) }
}
