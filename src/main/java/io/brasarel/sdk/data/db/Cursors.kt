@file:JvmName("Cursors")

package io.brasarel.sdk.data.db

import android.database.Cursor
import android.database.MatrixCursor

/**
 * Copies a forward-only cursor into one that can be rewound. room-paging 2.8 hands its paging
 * sources a cursor that only moves forward, while the generated relation code reads the rows twice.
 * Values are copied as text, which the cursor turns back into numbers on read.
 */
fun rewindable(cursor: Cursor): Cursor = cursor.use {
	val copy = MatrixCursor(it.columnNames, it.count)
	while (it.moveToNext()) {
		copy.addRow(Array<Any?>(it.columnCount) { column -> if (it.isNull(column)) null else it.getString(column) })
	}
	copy
}
