package io.brasarel.app.analytic.core

import android.os.Bundle

/** Something a user did that the app reports, by [name] and its parameters. */
abstract class Event(val name: String) {
    open fun buildParams(): Bundle = Bundle()
}
