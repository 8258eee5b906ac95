/*
 * Delegates a Boolean property of a Prefs owner to the owner's SharedPreferences under the fixed
 * key name, yielding default until that key is written.
 */
package io.brasarel.base.prefs

import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BoolPreference(private val name: String, val default: Boolean) : ReadWriteProperty<Prefs, Boolean> {
    override fun getValue(thisRef: Prefs, property: KProperty<*>): Boolean =
        thisRef.prefs.getBoolean(name, default)

    override fun setValue(thisRef: Prefs, property: KProperty<*>, value: Boolean) {
        // Android's edit extension applies asynchronously, so reads see the value at once while
        // disk writing happens later.
        thisRef.prefs.edit { putBoolean(name, value) }
    }
}
