package io.brasarel.tooltip.ui

import android.content.Context
import androidx.annotation.StringRes
import io.brasarel.app.R

/** A one-time hint shown over a part of the main screen; [tooltip] is its text. */
enum class Tooltip(@StringRes val tooltip: Int) {
    Feed(R.string.tooltip_feed),
    Stories1(R.string.tooltip_stories1),
    Stories2(R.string.tooltip_stories2),
    Pinned(R.string.tooltip_pinned),
    Dashboard(R.string.tooltip_dashboard),
    ChannelSwitcher(R.string.tooltip_channel_switcher),
    Chat(R.string.tooltip_chat),
    CompleteProfile(R.string.tooltip_complete_profile);

    /** A tooltip whose text is blank in this build is never shown. */
    fun isEnabled(context: Context): Boolean = context.getString(tooltip).isNotBlank()
}
