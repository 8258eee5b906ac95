package io.brasarel.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The app's event bus: the last event posted, each stamped with its time so a late listener can skip old ones. */
class AppEvents {

    sealed class Event {
        val time: Long = System.currentTimeMillis()

        /** The content changed on the server: feeds reload. */
        class RefreshEvent : Event()
    }

    private val _events = MutableStateFlow<Event?>(null)
    val events: StateFlow<Event?> = _events.asStateFlow()

    fun post(event: Event) {
        _events.value = event
    }
}

/** Events that screens post. */
object AppEvent {
    /** A post was published: the feeds reload. */
    val PostPublished: AppEvents.Event get() = AppEvents.Event.RefreshEvent()
}
