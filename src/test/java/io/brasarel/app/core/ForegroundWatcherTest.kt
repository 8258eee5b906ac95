package io.brasarel.app.core

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The App's watcher times a stay in the background from the activities' starts and stops. */
@RunWith(RobolectricTestRunner::class)
class ForegroundWatcherTest {
    private fun passMinutes(minutes: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))

    @Test
    fun aLongStayInTheBackgroundAsksForFreshContentUntilReset() {
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        // switching activities never counts as background
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        first.stop()
        passMinutes(40)
        second.resume()
        assertFalse(ForegroundWatcher.isNeedReloadContent())

        second.pause().stop()
        passMinutes(10)
        second.restart()
        assertEquals(Duration.ofMinutes(10).toMillis(), ForegroundWatcher.timeInBg)
        assertFalse(ForegroundWatcher.isNeedReloadContent())

        second.stop()
        passMinutes(31)
        second.restart()
        assertTrue(ForegroundWatcher.isNeedReloadContent())
        ForegroundWatcher.resetTimeInBg()
        assertFalse(ForegroundWatcher.isNeedReloadContent())
    }
}
