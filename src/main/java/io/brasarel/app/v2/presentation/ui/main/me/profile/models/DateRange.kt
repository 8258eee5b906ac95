package io.brasarel.app.v2.presentation.ui.main.me.profile.models

/** How far back a user's posts are listed; [value] is kept in the prefs and sent to the server. */
enum class DateRange(val value: String) {
    AllTime("all_time"),
    Last24h("last_24h"),
    Last7Days("last_7d"),
    Last30Days("last_30d");

    companion object {
        /** The range stored as [value]; all time when none matches. */
        fun findByValue(value: String?): DateRange = values().firstOrNull { it.value == value } ?: AllTime
    }
}
