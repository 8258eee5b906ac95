package io.brasarel.base.utils

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Measures from now until the fragment stops, then hands [onEnd] the time it was shown, in milliseconds. */
fun Fragment.trackViewDuration(onEnd: (durationMs: Long) -> Unit) {
    val start = SystemClock.elapsedRealtime()
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            onEnd(SystemClock.elapsedRealtime() - start)
        }
    })
}
