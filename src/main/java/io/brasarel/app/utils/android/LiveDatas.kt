package io.brasarel.app.utils.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Runs [block] with each value that is not null, while [owner] is started. */
fun <T> LiveData<T>.watchNotNull(owner: LifecycleOwner, block: (T) -> Unit) = observe(owner) { it?.let(block) }

/** Runs [block] with each value, null included, while [owner] is started. */
fun <T> LiveData<T>.watch(owner: LifecycleOwner, block: (T?) -> Unit) = observe(owner) { block(it) }
