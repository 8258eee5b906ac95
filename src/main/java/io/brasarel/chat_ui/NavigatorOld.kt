package io.brasarel.chat_ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/** The app's screens that the chat screens open by link. */
object NavigatorOld {
    /** The main screen on its Chats tab, the chats the user follows. */
    fun navChatFollows(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("brasarel://chat_list")).setPackage(context.packageName))
    }
}

fun Activity.navigatorOld(): NavigatorOld = NavigatorOld
