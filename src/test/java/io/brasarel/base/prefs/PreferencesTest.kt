package io.brasarel.base.prefs

import android.content.Context
import android.content.SharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun prefsManagerKeepsValuesAcrossInstancesUntilCleared() {
        val first = PrefsManager(app)
        assertEquals(false, first.isLoginPopupShown)
        assertEquals(-1, first.launchCount)
        first.isLoginPopupShown = true
        first.launchCount = 3

        val second = PrefsManager(app)
        assertEquals(true, second.isLoginPopupShown)
        assertEquals(3, second.launchCount)

        second.clear()
        assertEquals(false, PrefsManager(app).isLoginPopupShown)
        assertEquals(-1, PrefsManager(app).launchCount)
    }

    class Numbers(override val prefs: SharedPreferences) : Prefs {
        var count by IntPreference("count", 7)
        var stamp by LongPreference("stamp", 5L)
        var scale by FloatPreference("scale", 1.5f)
    }

    @Test
    fun numberDelegatesReturnTheirDefaultThenWhatWasStoredUnderTheirOwnKey() {
        val file = app.getSharedPreferences("numbers", Context.MODE_PRIVATE)
        val numbers = Numbers(file)
        assertEquals(7, numbers.count)
        assertEquals(5L, numbers.stamp)
        assertEquals(1.5f, numbers.scale)

        numbers.count = 1
        numbers.stamp = 2L
        numbers.scale = 3f
        val again = Numbers(file)
        assertEquals(1, again.count)
        assertEquals(2L, again.stamp)
        assertEquals(3f, again.scale)
        assertEquals(setOf("count", "stamp", "scale"), file.all.keys)
    }
}
