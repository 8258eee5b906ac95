package io.brasarel.app.core

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper [step] at a time, its delays included, while the stand-ins answer on their own threads, until
 * [done] or [seconds] of real time.
 */
fun waitFor(step: Duration = Duration.ofMillis(100), seconds: Long = 20, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        if (done()) return
        Thread.sleep(20)
    }
    assertTrue("timed out", done())
}
