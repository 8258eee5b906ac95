/*
 * Builds a Record from a content URI string. The display name and byte size come from the content
 * resolver, and the duration comes from MediaMetadataRetriever. Null input gives null, and missing
 * data falls back to defaults.
 */
package io.brasarel.editor.data.use_cases

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import io.brasarel.editor.domain.models.Record
import io.brasarel.editor.domain.use_cases.GetRecordFromUri

internal class GetRecordFromUriImpl(
	private val context: Context,
) : GetRecordFromUri {
	
	override suspend fun invoke(uri: String?): Record? {
		if (uri == null) return null
		val contentUri = Uri.parse(uri) ?: return null
		val resolver = context.contentResolver
		var name = "Audio"
		var size = 0L
		resolver.query(contentUri, null, null, null, null)?.use { cursor ->
			if (cursor.moveToNext()) {
				val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
				if (index != -1) name = cursor.getString(index) ?: name
				val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
				if (sizeIndex != -1) size = cursor.getLong(sizeIndex)
			}
		}
		
		var duration = 0L
		val mmr = MediaMetadataRetriever()
		// Opened outside the try, so an exception from the open reaches the caller. A null
		// descriptor instead trips the !! inside the try, leaving the duration at 0.
		val audioDescriptor = resolver.openFileDescriptor(contentUri, "r")
		try {
			mmr.setDataSource(audioDescriptor!!.fileDescriptor)
			duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
				?.toLong() ?: 0L
		} catch (e: Exception) {
			e.printStackTrace()
		} finally {
			// Release and close run on every path once the retriever exists.
			mmr.release()
			audioDescriptor?.close()
		}
		val record = Record(
			uri = contentUri,
			size = size,
			title = name,
			duration = duration,
		)
		return record
	}
}
