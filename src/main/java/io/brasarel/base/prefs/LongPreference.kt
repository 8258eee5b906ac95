/*
 * Delegates a Long property of a Prefs owner to its SharedPreferences; the key is name, and the
 * property's own name is ignored.
 */
package io.brasarel.base.prefs

import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongPreference(private val name: String, val default: Long) : ReadWriteProperty<Prefs, Long> {
    override fun getValue(thisRef: Prefs, property: KProperty<*>): Long =
        thisRef.prefs.getLong(name, default)

    override fun setValue(thisRef: Prefs, property: KProperty<*>, value: Long) {
        thisRef.prefs.edit { putLong(name, value) }
    }
}
