/*
 * Stores a few app flags and counters in a private SharedPreferences file named "prefs". init must
 * be called with the Application before any other member, because every accessor reads the
 * lateinit prefs. Writes go through the KTX edit block, which applies them asynchronously.
 */
package io.brasarel.app

import android.app.Application
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.random.Random

object SharedHelper {

    private lateinit var prefs: SharedPreferences
    fun init(app: Application) {
        prefs = app.getSharedPreferences("prefs", MODE_PRIVATE)
    }

    /** Increments a stored counter (seeded randomly) and reports true on every 7th value to force an FCM token update. */
    fun isNeedToUpdateFcmToken(): Boolean {
        // When the key is missing, the seed is a random value from 0 to 9, so the first call can
        // already return true if the seed is 0 or 7. For example, with seed 3 the call returns
        // false and stores 4, and three calls later the value 7 returns true.
        val probe = prefs.getInt("fix_isNeedToUpdateFcmToken", Random.nextInt(10))
            .also {
                prefs.edit { putInt("fix_isNeedToUpdateFcmToken", it.inc()) }
            }
        return probe%7==0
    }

    /**
     * This reads true until it is first set, so a fresh install starts out forcing a refresh.
     */
    var forceRefreshFcmToken
        get() = prefs.getBoolean("force_token_refresh", true)
        set(value) = prefs.edit { putBoolean("force_token_refresh", value) }

    var launchCounter
        get() = prefs.getInt("launch-counter", -1)
        set(value) = prefs.edit { putInt("launch-counter", value) }
}
