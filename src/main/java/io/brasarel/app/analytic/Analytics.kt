package io.brasarel.app.analytic

import android.util.Log
import io.brasarel.app.analytic.core.Event
import io.brasarel.app.analytic.screens.ScreenView

/** Reports the app's events; with no analytics service in the app, each one goes to the log. */
object Analytics {
    fun trackEvent(event: Event) {
        val params = event.buildParams()
        Log.i("Analytics", event.name + params.keySet().sorted().joinToString(prefix = " {", postfix = "}") { "$it=${params.get(it)}" })
    }

    /** Reports that [screen] was shown. */
    fun trackScreen(screen: ScreenView) = trackEvent(screen)
}
