package io.brasarel.base.arch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Hands each event's content to [block] once: an event already taken, as a LiveData redelivers it to a
 * new observer, is skipped.
 */
fun <T> observeOnce(data: LiveData<Event<T>>, owner: LifecycleOwner, block: (T) -> Unit) {
    data.observe(owner) { event -> event.take()?.let(block) }
}

/** The read-only face of this data, for a view model to hand out. */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this
