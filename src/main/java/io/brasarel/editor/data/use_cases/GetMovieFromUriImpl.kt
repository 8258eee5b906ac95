/*
 * Builds a Movie from a content URI string. The content resolver's query supplies the display name
 * and byte size. MediaMetadataRetriever then reads the duration from a read-only file descriptor.
 * Null input returns null, while missing columns or unreadable metadata fall back to defaults
 * instead of failing.
 */
package io.brasarel.editor.data.use_cases

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import io.brasarel.editor.domain.models.Movie
import io.brasarel.editor.domain.use_cases.GetMovieFromUri

internal class GetMovieFromUriImpl(
	private val context: Context,
) : GetMovieFromUri {
	
	override suspend fun invoke(uri: String?): Movie? {
		if (uri == null) return null
		val contentUri = Uri.parse(uri) ?: return null
		val resolver = context.contentResolver
		// These defaults stand when the cursor is empty, lacks the column, or holds a null name.
		var name = "Video"
		var size = 0L
		resolver.query(contentUri, null, null, null, null)?.use { cursor ->
			if (cursor.moveToNext()) {
				val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
				if (index != -1) name = cursor.getString(index) ?: name
				val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
				if (sizeIndex != -1) size = cursor.getLong(sizeIndex)
			}
		}
		
		var width = 0
		var height = 0
		var duration = 0L
		val mmr = MediaMetadataRetriever()
		// A failed open is logged and yields null. The !! below then throws inside the next try,
		// so the metadata values stay at zero.
		val videoDescriptor = try {
			resolver.openFileDescriptor(contentUri, "r")
		} catch (e: Exception) {
			e.printStackTrace()
			null
		}
		try {
			mmr.setDataSource(videoDescriptor!!.fileDescriptor)
			width = mmr
				.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
				?.toInt() ?: 0
			height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
				?.toInt() ?: 0
			duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
				?.toLong() ?: 0L
		} catch (e: Exception) {
			e.printStackTrace()
		} finally {
			mmr.release()
			videoDescriptor?.close()
		}
		val movie = Movie(
			uri = contentUri,
			size = size,
			title = name,
			duration = duration,
		)
		return movie
	}
}
