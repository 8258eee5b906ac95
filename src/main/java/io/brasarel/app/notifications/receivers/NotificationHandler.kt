package io.brasarel.app.notifications.receivers

import android.content.Intent
import androidx.navigation.NavController
import io.brasarel.navigation.Deeplinks

/**
 * Opens what a tapped notification points at. A chat notification carries its chat under "chat_id", the key the
 * chat screens read.
 */
object NotificationHandler {
    fun handle(navController: NavController, intent: Intent) {
        val chatId = intent.getLongExtra("chat_id", -1)
        if (chatId != -1L) navController.navigate(Deeplinks.Chat(chatId))
    }
}
