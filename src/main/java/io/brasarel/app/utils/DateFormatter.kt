package io.brasarel.app.utils

import android.content.Context
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's way of writing dates. */
object DateFormatter {
    /** How long ago a comment was written: "Just now"-like for under a minute, then "5 min. ago", "2 days ago" or the date. */
    fun formatCommentTime(context: Context, date: Date): CharSequence =
        DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE)

    /** When a card was posted: "5 min. ago", "2 days ago" or the date. */
    fun formatCardDate(context: Context, date: Date): String = formatCommentTime(context, date).toString()

    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
