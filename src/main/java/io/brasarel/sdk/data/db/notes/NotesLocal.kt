package io.brasarel.sdk.data.db.notes

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The unread notes (notifications) of each channel, kept on the device. */
class NotesLocal(context: Context) {

    private val prefs = context.getSharedPreferences("notes", Context.MODE_PRIVATE)

    /** The unread count of [channelId], now and on every change. */
    fun countFlow(channelId: Long): Flow<Int> = callbackFlow {
        val key = "unread_$channelId"
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changed ->
            if (changed == key) trySend(prefs.getInt(key, 0))
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        send(prefs.getInt(key, 0))
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
