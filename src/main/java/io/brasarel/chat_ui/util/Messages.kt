package io.brasarel.chat_ui.util

import android.content.Context
import io.brasarel.sdk.messaging.db.views.ViewFullMessage
import java.util.Date

/** When the message was sent: its timetoken is in 100 ns units. */
fun ViewFullMessage.date(): Date = Date(timetoken / 10_000)

/** The text of a text message, as HTML. */
fun ViewFullMessage.formatTextMessage(): String = text.orEmpty()

/** The line an info message shows: what happened in the chat, as the message tells it. */
@Suppress("UNUSED_PARAMETER")
fun ViewFullMessage.formatInfoMessage(context: Context): String = text.orEmpty()
