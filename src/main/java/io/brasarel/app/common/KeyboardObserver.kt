package io.brasarel.app.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.kit.base.android.KeyboardSubscriber

/**
 * Tells [listener] each time the soft keyboard opens or closes (and the visible height), while the fragment's
 * view exists. Made in onViewCreated.
 */
class KeyboardObserver(fragment: Fragment, listener: (shown: Boolean, height: Int) -> Unit) : DefaultLifecycleObserver {

    private val subscriber = KeyboardSubscriber(fragment.requireActivity(), listener)

    init {
        subscriber.subscribe()
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) = subscriber.unsubscribe()
}
