/*
 * Delegates a Float property of a Prefs owner to its SharedPreferences, keyed by name rather than
 * by the Kotlin property's name.
 */
package io.brasarel.base.prefs

import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FloatPreference(private val name: String, val default: Float) : ReadWriteProperty<Prefs, Float> {
    override fun getValue(thisRef: Prefs, property: KProperty<*>): Float =
        thisRef.prefs.getFloat(name, default)

    override fun setValue(thisRef: Prefs, property: KProperty<*>, value: Float) {
        thisRef.prefs.edit { putFloat(name, value) }
    }
}
