/*
 * Passes on only events whose time is at or after minTime, as the filter StoryViewModel applies.
 */
package io.brasarel.app.ui.story

import io.brasarel.sdk.AppEvents
import kotlinx.coroutines.flow.FlowCollector

class TimeFilteringCollector<T : AppEvents.Event>(
    private val downstream: FlowCollector<T>,
    private val minTime: Long, // inclusive
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value.time >= minTime) {
            downstream.emit(value)
        }
    }

}
