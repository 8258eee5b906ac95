/*
 * Delegates an Int property of a Prefs owner to its SharedPreferences under key name, falling back
 * to default when absent.
 */
package io.brasarel.base.prefs

import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntPreference(private val name: String, val default: Int) : ReadWriteProperty<Prefs, Int> {
    override fun getValue(thisRef: Prefs, property: KProperty<*>): Int =
        thisRef.prefs.getInt(name, default)

    override fun setValue(thisRef: Prefs, property: KProperty<*>, value: Int) {
        // Writes go through apply, not commit.
        thisRef.prefs.edit { putInt(name, value) }
    }
}
