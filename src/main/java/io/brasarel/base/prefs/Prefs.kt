package io.brasarel.base.prefs

import android.content.SharedPreferences

/**
 * Holder of the preferences file that the *Preference delegates read and write.
 */
interface Prefs {
    val prefs: SharedPreferences
}
