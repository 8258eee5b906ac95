/*
 * Turns incoming push messages into Android chat notifications. displayNotification logs each
 * message and passes chat messages to handleChatMessage. handleChatMessage creates a channel for
 * the chat and copies the earlier messages from that chat's active notification, found by history.
 * It then appends the new message, with the author's avatar loaded from the database, and posts
 * the result under a tag and id taken from the chat. buildTextMessage picks the body text from the
 * message subtype. The database lookup and the bitmap load run inside runBlocking, so they block
 * the calling thread until they finish.
 */
package io.brasarel.app.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import io.kit.base.HtmlUtil
import io.kit.base.extentions.formatString
import io.kit.base.glide.loadBitmapAsync
import io.brasarel.app.MainActivity
import io.brasarel.app.NotificationUtil
import io.brasarel.app.R
import io.brasarel.app.RouterActivity
import io.brasarel.sdk.pretty
import io.brasarel.sdk.printToLog
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.push.massages.PushMessage
import io.brasarel.sdk.push.massages.chat.ChatAttachmentMessage
import io.brasarel.sdk.push.massages.chat.ChatPushMessage
import io.brasarel.sdk.push.massages.chat.ChatTextInfoMessage
import io.brasarel.sdk.push.massages.chat.ChatTextPushMessage
import io.brasarel.sdk.types.DB
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationBuilder(val context: Context) : KoinComponent {

    companion object {
        /**
         * Android reads the first value as the delay before vibrating and the rest as alternating
         * on and off times, so this waits 1 s, vibrates 1 s, pauses 1 s and vibrates 1 s.
         */
        private val VIBRATION_PATTERN =
            longArrayOf(
                1000, 1000, 1000, 1000, 1000
            )

        /**
         * Passes the text through HtmlUtil.formatted and keeps only the string form of the result.
         */
        fun String.cleanAttributes(): String {
            return HtmlUtil.formatted(this).toString()
        }
    }

    /**
     * Koin injects the whole database lazily on first access, and the member lookup goes through
     * its membersDao.
     */
    private val usersDao: AppDatabase by inject()
    /**
     * Fetched once at construction and used both to post notifications and to read the active ones
     * in history.
     */
    private val mNm: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Attachments get a fixed resource string, text messages have their markup reduced to plain
     * text, and info messages get a resource chosen by type. Each info type forces with !! the
     * data field it reads, so a message missing that field throws NullPointerException instead of
     * falling back.
     */
    private fun buildTextMessage(message: ChatPushMessage): String {
        when (message) {
            is ChatAttachmentMessage -> {
                return context.formatString(R.string.brasarel_notification_user_shared_something)
            }
            is ChatTextPushMessage -> {
                return message.text.cleanAttributes()
            }
            is ChatTextInfoMessage -> {
                return when (message.type) {
                    ChatTextInfoMessage.Type.NameChange -> "write new message"
                    ChatTextInfoMessage.Type.PayloadChange -> {
                        context.formatString(R.string.notification_change_purpose_of_chat)
                    }
                    ChatTextInfoMessage.Type.StoryPinned -> {
                        context.formatString(R.string.notification_pin_mix_to_chat, message.data.story!!.title)
                    }
                    ChatTextInfoMessage.Type.ItemPinned -> {
                        context.formatString(R.string.notification_pin_card_to_chat, message.data.item!!.title)
                    }
                    ChatTextInfoMessage.Type.StoryUnpinned -> {
                        context.formatString(R.string.notification_unpin_mix_from_chat, message.data.oldPinned!!.title)
                    }
                    ChatTextInfoMessage.Type.ItemUnpinned -> {
                        context.formatString(R.string.notification_unpin_card_from_chat, message.data.oldPinned!!.title)
                    }
                    ChatTextInfoMessage.Type.UserJoin -> {
                        context.formatString(R.string.notification_self_join)
                    }
                    ChatTextInfoMessage.Type.UserLeave -> {
                        context.formatString(R.string.notification_self_leave)
                    }
                    ChatTextInfoMessage.Type.AdminAdd -> {
                        // One entry names that user; otherwise the size of users is formatted as
                        // text, so three users become "3".
                        if (message.data.users!!.size == 1)
                            context.formatString(R.string.notification_one_user_invited, message.data.userNames!!.first())
                        else
                            context.formatString(R.string.notification_multiple_users_invited, message.data.users!!.size.toString())
                    }
                    ChatTextInfoMessage.Type.AdminRemove -> {
                        // Checks userNames for the single case, but the plural string still takes
                        // its count from users.
                        if (message.data.userNames!!.size == 1)
                            context.formatString(R.string.notification_one_user_removed, message.data.userNames!!.first())
                        else
                            context.formatString(R.string.notification_multiple_users_removed, message.data.users!!.size.toString())
                    }
                    ChatTextInfoMessage.Type.AccessTypeChanged -> {
                        // Covers all three access types, so no else branch is needed.
                        when (message.data.accessType!!) {
                            DB.ChatAccessType.Private -> context.formatString(R.string.notification_change_chat_to_private)
                            DB.ChatAccessType.PublicRead -> context.formatString(R.string.notification_change_chat_to_read_only)
                            DB.ChatAccessType.PublicWrite -> context.formatString(R.string.notification_change_chat_to_public)
                        }
                    }
                    ChatTextInfoMessage.Type.Unknown -> "write new message"
                }
            }
            else -> return "write new message"
        }
    }

    /**
     * Must run after the message is known to be a chat message; each call rebuilds and reposts the
     * whole conversation for that chat.
     */
    private fun handleChatMessage(message: ChatPushMessage) {
        // The same string serves as channel id, group key and notification tag, which lets history
        // find this chat's earlier notification.
        val channelId = "chat.${message.chatId}"

        NotificationUtil.createChatChannel(context, channelId, message.chatName)

        val senderPerson = Person.Builder().setName(message.authorName).build()
        // The style's own person gets only the author's name and no icon.
        val builder = NotificationCompat.MessagingStyle(senderPerson)

        // Copies the prior messages in order, so reposting replaces the old notification without
        // losing the conversation.
        for (msg in this.history(channelId)) {
            builder.addMessage(msg)
        }

        // Yields null when the author is not in the members table, and the avatar then stays null.
        val avatar = runBlocking {
            val user = usersDao.membersDao().getById(message.authorId)
            user?.avatar
        }

        val bitmap = runBlocking { context.loadBitmapAsync(avatar) }
        // When no bitmap is loaded, icon is null and the sender appears without a picture.
        val icon = bitmap?.let {
            IconCompat.createWithBitmap(bitmap)
        }

        val sender = Person.Builder().setName(message.authorName).setIcon(icon).build()

        val notificationText = buildTextMessage(message)
        val item = NotificationCompat.MessagingStyle.Message(
            notificationText,
            message.timestamp,
            sender
        )
        builder.addMessage(item)

        // Only group chats get a conversation title and the group flag; other chat types show just
        // the sender.
        if (message.chatType == DB.ChatType.Group) {
            builder.setConversationTitle(message.chatName)
            builder.setGroupConversation(true)
        }

        val chatIntent = MainActivity
            .launchIntentOnChatClist(context)

        val pathIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("nav://app.com/chat/${message.chatId}")
        )
        // Limits the nav URI to activities of this app.
        pathIntent.setPackage(context.packageName)

        // Both intents are passed in order with 1000L, plus a switch action only when
        // message.channelId is non-null.
        val pendingIntent = RouterActivity.wrap(
            context,
            arrayListOf(
                chatIntent,
                pathIntent
            ),
            1000L,
            message.channelId?.let {
                RouterActivity.SwitchChannelAction(it)
            }
        ).let {
            val flags =
                PendingIntent.FLAG_ONE_SHOT
            // Using the chat id's hash as the request code gives each chat its own PendingIntent
            // rather than overwriting one shared by all chats.
            PendingIntent.getActivity(
                context,
                message.chatId.hashCode(),
                it,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    flags or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_ONE_SHOT
                }
            )
        }

        val notify = NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(R.drawable.brasarel_message_notification_small)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setVibrate(VIBRATION_PATTERN)
            setGroup(channelId)
            setCategory(NotificationCompat.CATEGORY_MESSAGE)
            setAutoCancel(true)
            setStyle(builder)
            setContentIntent(pendingIntent)
            NotificationUtil.getChatSound(context)?.let {
                setSound(it)
            }
        }

        // Posting again with the same tag and id replaces the chat's existing notification instead
        // of adding another.
        mNm.notify(channelId, message.chatId.toInt(), notify.build())
    }

    /**
     * Returns the messages of the first active notification in the given group, or an empty list
     * when none matches, it has no messaging style, or the API is below 23.
     */
    private fun history(group: String): List<NotificationCompat.MessagingStyle.Message> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // activeNotifications requires API 23, hence the version check.
            mNm.activeNotifications
                .firstOrNull { it.notification.group == group }
                ?.let { n -> NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(n.notification) }
                ?.messages ?: emptyList()
        } else {
            emptyList()
        }
    }

    /**
     * Every message is logged, but only ChatPushMessage leads to a notification, so other types
     * are ignored after logging.
     */
    fun displayNotification(message: PushMessage) {
        message.pretty().printToLog(this)
        when (message) {
            is ChatPushMessage -> {
                handleChatMessage(message)
            }
        }
    }
}
