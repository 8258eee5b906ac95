package io.brasarel.app.utils

import android.view.View

/** Shows the view, or removes it from the layout (GONE). */
fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
