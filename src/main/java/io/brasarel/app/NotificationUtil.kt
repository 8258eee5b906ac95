package io.brasarel.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

/** Notification channels for chats. */
object NotificationUtil {

    /** Creates, or renames, the channel [channelId] of one chat: high importance, with vibration and the chat sound. */
    fun createChatChannel(context: Context, channelId: String, name: String?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(channelId, name ?: context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
        channel.enableVibration(true)
        getChatSound(context)?.let {
            channel.setSound(it, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT).build())
        }
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }

    /** The sound of a chat message: the device's notification sound, if it has one. */
    fun getChatSound(context: Context): Uri? = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)
}
