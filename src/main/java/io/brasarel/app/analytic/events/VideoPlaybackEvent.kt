/*
 * Reports how long a video played, with the post, story and channel ids as strings and the
 * duration kept as a Long under "duration".
 */
package io.brasarel.app.analytic.events

import androidx.core.os.bundleOf
import io.brasarel.app.analytic.core.Event

/** A video played for [seconds] before it stopped. */
class VideoPlaybackEvent(
    private val postId: Long,
    private val storyId: Long,
    private val channelId: Long,
    private val seconds: Long,
) : Event("video_playback") {
    override fun buildParams() = bundleOf(
        "post_id" to postId.toString(),
        "story_id" to storyId.toString(),
        "channel_id" to channelId.toString(),
        "duration" to seconds,
    )
}
