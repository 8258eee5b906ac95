package io.kit.base

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the lists show them. */
object DateUtil {

    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** The time for a date of today, else the day and month, with the year when it is another year's. */
    fun formatChatDate(date: Date): String = when {
        DateUtils.isToday(date.time) -> format(date, "HH:mm")
        format(date, "yyyy") == format(Date(), "yyyy") -> format(date, "dd MMM")
        else -> format(date, "dd.MM.yyyy")
    }
}
