/*
 * Formats dates with one SimpleDateFormat per pattern. Each formatter is created on first use with
 * the default locale and reused after that.
 */
package io.brasarel.chat_ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

object MessageDateFormatter {

    private val mFormatters = HashMap<String, SimpleDateFormat>()
    fun format(pattern: String, date: Date): String {
        var formatter = mFormatters[pattern]
        if (formatter == null) {
            // The locale is fixed when a pattern's formatter is first created and does not change
            // afterwards.
            formatter = SimpleDateFormat(pattern, Locale.getDefault())
            mFormatters[pattern] = formatter
        }
        return formatter.format(date)
    }
}
