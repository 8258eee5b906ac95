package io.brasarel.analytics

import android.os.Bundle
import io.brasarel.app.analytic.core.Event

/** An [Event] that builds its parameters in [toBundle]. */
abstract class UserEvent(name: String) : Event(name) {
    abstract fun toBundle(): Bundle

    override fun buildParams(): Bundle = toBundle()
}
