package io.brasarel.sdk.data.db

import androidx.room.TypeConverter
import java.util.Date

/**
 * Converters shared by every table. Dates are stored as epoch milliseconds.
 */
class BaseConverters {

	class DateConverter {
		@TypeConverter
		fun to(date: Date): Long = date.time

		@TypeConverter
		fun from(value: Long): Date = Date(value)
	}
}
