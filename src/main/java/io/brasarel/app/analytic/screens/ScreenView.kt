package io.brasarel.app.analytic.screens

import android.app.Activity
import androidx.core.os.bundleOf
import io.brasarel.app.analytic.core.Event

/** A screen shown in [activity] under [screenName]; its class is [screenClass], or else the activity's. */
class ScreenView(
    private val activity: Activity,
    private val screenName: String,
    private val screenClass: String?,
) : Event("screen_view") {

    override fun buildParams() = bundleOf(
        "screen_name" to screenName,
        "screen_class" to (screenClass ?: activity.javaClass.simpleName),
    )
}
