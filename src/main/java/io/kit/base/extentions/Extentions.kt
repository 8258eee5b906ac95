package io.kit.base.extentions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

fun dpToPx(context: Context, dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

/** Closes the soft keyboard, if the window has focus. */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Shows the text [res] briefly. */
fun Fragment.toast(@StringRes res: Int) = Toast.makeText(requireContext(), res, Toast.LENGTH_SHORT).show()

/** Shows the text [message] briefly at the bottom of the screen. */
fun Fragment.snack(message: String) = Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()

/** Shows the view, or removes it from the layout (GONE). */
fun View.visible(show: Boolean) {
    isVisible = show
}

/** Shows or removes each of the views. */
fun List<View>.visible(show: Boolean) = forEach { it.visible(show) }

/** The same click action on each of the views. */
fun List<View>.onClick(block: (View) -> Unit) = forEach { view -> view.setOnClickListener(block) }

/** Hides the view but keeps its place (INVISIBLE), or shows it. */
fun View.invisible(hide: Boolean) {
    visibility = if (hide) View.INVISIBLE else View.VISIBLE
}

/** [visible] under the name of a setter. */
fun View.setVisible(show: Boolean) = visible(show)

/** Opens the system's notification settings of this app. */
fun openNotificationsSettings(context: Context) {
    context.startActivity(
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    )
}
