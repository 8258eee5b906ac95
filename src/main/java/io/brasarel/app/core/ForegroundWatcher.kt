package io.brasarel.app.core

import android.app.Application
import android.os.SystemClock
import java.util.concurrent.TimeUnit

/**
 * Times how long the app stayed in the background, from the activity starts and stops that
 * [ForegroundWatcherCallback] counts; content left that long is reloaded.
 */
object ForegroundWatcher {
    /** A background stay this long or longer asks for fresh content. */
    private val RELOAD_AFTER_MS = TimeUnit.MINUTES.toMillis(30)

    /** When the app last went to the background; 0 while it is in the foreground. */
    private var backgroundSince = 0L

    /** How long the app's last stay in the background lasted, in ms. */
    var timeInBg = 0L
        private set

    /** Starts watching [app]'s activities, from a fresh count and timer. */
    fun init(app: Application) {
        backgroundSince = 0L
        timeInBg = 0L
        app.registerActivityLifecycleCallbacks(ForegroundWatcherCallback())
    }

    internal fun onForegroundChanged(foreground: Boolean) {
        val now = SystemClock.elapsedRealtime()
        if (!foreground && backgroundSince == 0L) {
            backgroundSince = now
        } else if (foreground && backgroundSince != 0L) {
            timeInBg = now - backgroundSince
            backgroundSince = 0L
        }
    }

    fun isNeedReloadContent(): Boolean = timeInBg >= RELOAD_AFTER_MS

    fun resetTimeInBg() {
        timeInBg = 0L
    }
}
