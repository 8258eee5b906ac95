package io.brasarel.video_player

/** A video to play: its [url], and the image shown in its place until playback starts. */
data class VideoSource(val url: String, val previewUrl: String? = null)
