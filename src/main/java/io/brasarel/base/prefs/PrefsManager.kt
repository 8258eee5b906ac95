/*
 * Wraps two private SharedPreferences files, exposing a login-popup flag in one and a launch
 * counter in the other. Every change to either file writes both files' full contents to the debug
 * log.
 */
package io.brasarel.base.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit

class PrefsManager(
    private val app: Application
) : Prefs {

    /**
     * The delegated properties such as isLoginPopupShown read and write this file through
     * thisRef.prefs.
     */
    override val prefs: SharedPreferences = app.getSharedPreferences("app-prefs", Context.MODE_PRIVATE)

    private val launch_prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    var isLoginPopupShown by BoolPreference("login_popup_shown", false)

    /**
     * SharedPreferences holds listeners weakly, so the field keeps this one reachable.
     */
    private val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> log() }

    /**
     * Logs the initial contents before registering the listener, so the startup state is visible
     * even if nothing changes.
     */
    init {
        log()

        prefs.registerOnSharedPreferenceChangeListener(changeListener)
        launch_prefs.registerOnSharedPreferenceChangeListener(changeListener)
    }

    private fun log() {
        Log.d(
            "PrefsManager",
            "preferences:\n${
                mapOf(
                    "app-prefs" to prefs.all,
                    "prefs" to launch_prefs.all
                )
            }"
        )
    }

    /**
     * Empties both files, resetting the login-popup flag and the launch counter.
     */
    fun clear() {
        prefs.edit { clear() }
        launch_prefs.edit { clear() }
    }

    var launchCount: Int
        get() = launch_prefs.getInt("launch-counter", -1)
        set(value) {
            launch_prefs.edit { putInt("launch-counter", value) }
        }
}
