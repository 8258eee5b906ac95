/*
 * Defines a view that shows progress and duration for one media item, identified by type and id.
 */
package io.brasarel.app.media

interface MediaPlayerControls {
    enum class MediaType {
        Video, Audio
    }

    val mediaType:MediaType
    val mediaId: Long

    fun setDuration(duration: Long)
    fun setProgress(progress: Long)
}
