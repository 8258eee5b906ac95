/*
 * Stand-in for the app store's in-app update service, which can't be had here: the check always answers that no
 * update is available, so the app carries on as it does after a store says so.
 */
package io.kit.in_app_update

import android.app.Activity
import android.util.Log

class UpdateManagerFactory {
    fun create(activity: Activity): UpdateManager = UpdateManager(activity)

    class UpdateManager(private val activity: Activity) {
        fun checkForUpdate() {
            Log.d("UpdateManager", "no update available for ${activity.packageName}")
        }
    }
}
