/*
 * Drives activity lifecycles under Robolectric and checks ForegroundWatcher's reload flag. Time
 * spent away is faked by moving the main looper's clock forward. The steps run in a set order: an
 * overlapped stop, a one-minute absence, then a 240-minute absence that resetTimeInBg clears.
 */
package io.brasarel.app.core

import android.app.Activity
import android.os.Looper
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
    /**
     * idleFor advances the looper clock and runs whatever falls due, so the watcher sees minutes
     * pass without any real waiting.
     */
    private fun passMinutes(minutes: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))

    @Test
    fun aLongStayInTheBackgroundAsksForFreshContentUntilReset() {
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        // switching activities never counts as background
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        first.stop()
        // The second activity was already started by setup before the first stops, so this gap
        // must not count as background time.
        passMinutes(240)
        second.resume()
        assertFalse(ForegroundWatcher.isNeedReloadContent())

        // a short stay does not
        second.pause().stop()
        passMinutes(1)
        second.restart()
        assertFalse(ForegroundWatcher.isNeedReloadContent())

        second.stop()
        passMinutes(240)
        second.restart()
        assertTrue(ForegroundWatcher.isNeedReloadContent())
        ForegroundWatcher.resetTimeInBg()
        assertFalse(ForegroundWatcher.isNeedReloadContent())
    }
}
