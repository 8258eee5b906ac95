/*
 * Decides whether the app is in the foreground by counting activities that are started but not yet
 * stopped. Each count change sets resumed, which reports to ForegroundWatcher and logs.
 */
package io.brasarel.app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

import io.kit.base.LOG

import kotlin.properties.Delegates

internal class ForegroundWatcherCallback : Application.ActivityLifecycleCallbacks {
    /**
     * Each assignment recomputes resumed, so it is true whenever at least one activity is started.
     * For example, going from 1 to 2 started activities sets it to true again.
     */
    private var resumedCount: Int by Delegates
            .observable(0) { _, _, _ ->
                resumed = resumedCount > 0
            }
    /**
     * Delegates.observable runs on every assignment, even when the value is unchanged, so
     * ForegroundWatcher is notified on every activity start and stop, not only on transitions.
     */
    internal var resumed: Boolean by Delegates.observable(false) { _, _, _ ->
        checkForegroundState()
    }

    internal fun checkForegroundState() {
        ForegroundWatcher.onForegroundChanged(resumed)
        LOG.d(
                "ForegroundWatcher",
                "App is in "
                + (if (resumed) "Foreground,  bg time = ${ForegroundWatcher.timeInBg} ms"
            else "Background")
        )
    }

    override fun onActivityStarted(activity: Activity) {
        resumedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        resumedCount--
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
