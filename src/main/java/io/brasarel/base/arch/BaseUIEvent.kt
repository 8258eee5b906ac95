package io.brasarel.base.arch

import androidx.annotation.StringRes

/**
 * Closed set of UI events the fragments dispatch on: a posted payload, a literal-string toast, or
 * a string-resource toast.
 */
sealed class BaseUIEvent {
    data class Event<out T>(val value: T) : BaseUIEvent()
    /** Show a toast message */
    data class ShowToast(val message: String) : BaseUIEvent()
    data class ShowToastRes(@StringRes val message: Int) : BaseUIEvent()
}
