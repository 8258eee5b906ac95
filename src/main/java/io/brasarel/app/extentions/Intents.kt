package io.brasarel.app.extentions

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Pages and other apps that the activity opens. */
class Intents(private val activity: Activity) {
    fun openWebPage(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

val Activity.intents: Intents
    get() = Intents(this)
