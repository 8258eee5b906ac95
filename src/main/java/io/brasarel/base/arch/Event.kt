package io.brasarel.base.arch

/**
 * A wrapper for emitting *once-only* responses to events.
 *
 * @see BaseViewModel
 */
open class Event<out T>(private val content: T) {
    @Suppress("MemberVisibilityCanBePrivate")
    var handled = false
        private set // Allow external read but not write

    /**
     * Provides access to the wrapped content without setting it as "handled".
     */
    @Suppress("unused")
    fun peekContent(): T = content

    /**
     * Returns the content and prevents its use again.
     */
    fun take(): T? {
        // Only the first call returns the content. A LiveData that redelivers the same wrapper to
        // a new observer then yields null. Null content is indistinguishable from an event already
        // taken.
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }
}
