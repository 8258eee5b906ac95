package io.brasarel.video_player

import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.VideoPlaybackEvent

/** Reports how long a video was watched, with the post, story and channel it belongs to. */
class TrackVideoPlayback {
    operator fun invoke(postId: Long, storyId: Long, channelId: Long, watchedSeconds: Long) =
        Analytics.trackEvent(VideoPlaybackEvent(postId, storyId, channelId, watchedSeconds))
}
