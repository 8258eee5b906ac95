/*
 * Checks that TimeFilteringCollector, given a downstream collector and a minimum time, forwards
 * only the events whose time is at or after that minimum.
 */
package io.brasarel.app.ui.story

import io.brasarel.sdk.AppEvents
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class TimeFilteringCollectorTest {

    @Test
    fun passesOnlyEventsStampedAtOrAfterTheMinimumTime() = runBlocking {
        val old = AppEvents.Event.RefreshEvent()
        // The sleep gives the second event a later time than the first, so the two filters below
        // give different results.
        Thread.sleep(5)
        val new = AppEvents.Event.RefreshEvent()
        val events = flowOf(old, new, old)

        assertEquals(listOf(new), flow { events.collect(TimeFilteringCollector(this, new.time)) }.toList())
        assertEquals(listOf(old, new, old), flow { events.collect(TimeFilteringCollector(this, old.time)) }.toList())
    }
}
