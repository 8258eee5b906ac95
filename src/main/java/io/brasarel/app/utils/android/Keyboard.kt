package io.brasarel.app.utils.android

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import io.kit.base.extentions.hideKeyboard as hideSoftKeyboard

/** Closes the soft keyboard, if the window has focus. */
fun Activity.hideKeyboard() = hideSoftKeyboard()

/** Closes the soft keyboard that [view]'s window shows. */
fun hideKeyboard(activity: Activity, view: View) {
    activity.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
}
