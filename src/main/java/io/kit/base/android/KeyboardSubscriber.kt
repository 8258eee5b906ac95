/*
 * Detects the soft keyboard by watching layouts of the activity's content view. On each global
 * layout, the listener compares the root view height with the bottom of the visible window frame,
 * and a gap over 100dp counts as open. The callback fires only when that state changes, and it
 * receives the new state and the frame bottom. subscribe and unsubscribe add and remove the same
 * listener instance.
 */
package io.kit.base.android

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import io.kit.base.extentions.dpToPx
import java.util.concurrent.atomic.AtomicBoolean

class KeyboardSubscriber constructor(activity: Activity, unit: ((Boolean, Int) -> Unit)) {

    private val view: View = activity.findViewById(android.R.id.content)
    private val keyboardSpace: Int = dpToPx(activity, 100f)
    private val observerListener: KeyboardObserverListener = KeyboardObserverListener(view,  unit)

    fun subscribe() {
        view.viewTreeObserver.addOnGlobalLayoutListener(observerListener)
    }

    fun unsubscribe() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(observerListener)
    }

    private inner class KeyboardObserverListener constructor(
            private val view: View, private val unit: ((Boolean, Int) -> Unit)) : ViewTreeObserver.OnGlobalLayoutListener {

        private val rect: Rect = Rect()
        private val isOpen = AtomicBoolean(false)

        override fun onGlobalLayout() {


            view.getWindowVisibleDisplayFrame(rect)
            val value = view.rootView.height - rect.bottom > keyboardSpace
            // The swap succeeds only when the stored state differs. For example, a root height of
            // 2000 and a bottom of 1200 give a gap of 800, which exceeds keyboardSpace, so value
            // is true. If the state was false, the callback gets (true, 1200), and later layouts
            // with the same state do nothing.
            if (isOpen.compareAndSet(!value, value)) {
                unit.invoke(value, rect.bottom)
            }

        }

    }

}
