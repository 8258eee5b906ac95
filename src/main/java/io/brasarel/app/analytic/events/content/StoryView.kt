package io.brasarel.app.analytic.events.content

import androidx.core.os.bundleOf
import io.brasarel.app.analytic.core.Event

/** The user looked at a story's screen for [durationSec] seconds. */
class StoryView(
    private val storyId: Long,
    private val channelId: Long,
    private val title: String,
    private val durationSec: Long,
) : Event("story_view") {
    override fun buildParams() = bundleOf(
        "item_id" to storyId.toString(), "channel_id" to channelId.toString(), "title" to title, "duration" to durationSec
    )
}
