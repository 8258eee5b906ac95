package io.brasarel.tooltip.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import io.brasarel.app.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Which tooltips the user has seen (kept across launches), whether one is on screen now, and whether one was shown
 * in this session (this process).
 */
object TooltipManager : KoinComponent {

    private val prefs get() = get<Context>().getSharedPreferences("tooltips", Context.MODE_PRIVATE)

    /** A tooltip is on screen now. */
    var isShown: Boolean = false
        private set

    private var shownInThisSession = false

    val isTooltipShownInThisSession: Boolean get() = shownInThisSession

    fun setTooltipShownInThisSession(shown: Boolean) {
        shownInThisSession = shown
    }

    fun isTooltipIsShown(tooltip: Tooltip): Boolean = prefs.getBoolean(tooltip.name, false)

    fun setTooltipIsShown(tooltip: Tooltip) {
        prefs.edit().putBoolean(tooltip.name, true).apply()
    }

    /** The user found the feature without the hint: it is not shown any more. */
    fun skip(tooltip: Tooltip) = setTooltipIsShown(tooltip)

    /** Every tooltip is shown again. */
    fun clear() {
        prefs.edit().clear().apply()
        shownInThisSession = false
    }

    /** Shows [tooltip] below [anchor] until it is tapped; then it counts as seen and [onDismiss] runs. */
    fun showTooltip(activity: Activity, tooltip: Tooltip, anchor: View, onDismiss: () -> Unit) {
        val text = TextView(activity).apply {
            text = activity.getString(tooltip.tooltip)
            setBackgroundResource(R.color.brasarel_primary_dark)
            setTextColor(activity.getColor(R.color.brasarel_teaser_text_primary))
            setPadding(24, 16, 24, 16)
        }
        val popup = PopupWindow(text, -2, -2, true)
        text.setOnClickListener { popup.dismiss() }
        popup.setOnDismissListener {
            isShown = false
            setTooltipIsShown(tooltip)
            shownInThisSession = true
            onDismiss()
        }
        isShown = true
        popup.showAsDropDown(anchor)
    }
}
