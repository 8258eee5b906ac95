package io.kit.base.live_data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Runs [block] with each value that is not null, while [owner] is started. */
fun <T : Any> LiveData<out T?>.watch(owner: LifecycleOwner, block: (T) -> Unit) = observe(owner) { it?.let(block) }
