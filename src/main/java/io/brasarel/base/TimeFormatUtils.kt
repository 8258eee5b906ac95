package io.brasarel.base

import android.content.Context
import io.brasarel.app.R

object TimeFormatUtils {
    /** A read time of [minutes], as "4 min read". */
    fun formatReadTime(context: Context, minutes: Int): String = context.getString(R.string.feed_read_time, minutes)
}
