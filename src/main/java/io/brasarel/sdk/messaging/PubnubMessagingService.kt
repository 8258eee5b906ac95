/*
 * Keeps one realtime connection for the signed-in user, an in-memory copy of that user's chats,
 * and callbacks told of every change. connect() runs whenever the session's user differs from the
 * connected one. It cancels the running attempt, destroys the old client, clears the store and
 * launches start(). start() fetches keys, builds the client, saves the accessible chats of every
 * session channel, replays their history and subscribes. Live and replayed events both pass
 * through the Router into ChatEvents, which writes messages, deletions and typing and tells the
 * callbacks. The sending methods only publish JSON events and write nothing locally.
 */
package io.brasarel.sdk.messaging

import android.content.Context
import android.graphics.BitmapFactory
import android.text.Html
import android.text.Spanned
import android.text.style.URLSpan
import android.util.Log

import com.fasterxml.jackson.databind.JsonNode
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import io.brasarel.config.Configuration
import io.brasarel.messaging.Messaging
import io.brasarel.messaging.chatChannel
import io.brasarel.messaging.receiptsChannel
import io.brasarel.sdk.data.session.SessionStore
import io.brasarel.sdk.messaging.apis.MessagingApi
import io.brasarel.sdk.messaging.db.BrasarelMessagingDatabase
import io.brasarel.sdk.messaging.db.pojo.UnreadCount
import io.brasarel.sdk.messaging.db.tables.TableAttachment
import io.brasarel.sdk.messaging.db.tables.TableChat
import io.brasarel.sdk.messaging.db.views.Member
import io.brasarel.sdk.messaging.db.views.ViewFullMessage
import io.brasarel.sdk.messaging.internal.attachment.PostAttachmentBody
import io.brasarel.sdk.messaging.internal.receipts.UserReadReceiptsMessage
import io.brasarel.sdk.messaging.utils.JsFilter
import io.brasarel.sdk.messaging.utils.JsProperty
import io.brasarel.sdk.messaging.utils.Router
import io.brasarel.sdk.types.DB
import io.brasarel.sdk.util.ObservableFiled

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArraySet

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * The SDK's chats (Brasarel.messaging): it connects the signed-in user to the realtime service with the keys the
 * backend hands out, keeps the user's chats, their members and history in the messaging database, routes what
 * arrives on the chat channels by the events' JsFilters, and tells the registered callbacks.
 */
class PubnubMessaging(
    private val context: Context,
    private val api: MessagingApi,
    private val session: SessionStore,
    private val config: Configuration,
) {
    /**
     * connect() sets Connecting and start() sets Connected at its end; sign-out or a failed
     * attempt sets Disconnected.
     */
    enum class Status { Disconnected, Connecting, Connected }

    /** Changes of the chats themselves. */
    interface ChatChangeCallback {
        fun onChatChanged(id: Long) {}
        fun onChatAdded(id: Long) {}
        fun onChatListChanged() {}
        fun onChatRemoved(id: Long) {}
        fun onChatsChange(vararg ids: Long) {}
    }

    /** Who is typing in each chat, the signed-in user left out. */
    class Typing {
        /**
         * Maps a chat id to the ids of users typing now; once everyone stops, the chat keeps an
         * empty set.
         */
        private val typing = HashMap<Long, MutableSet<Long>>()

        /**
         * Returns a copy, so the caller can iterate while incoming events change the set.
         */
        @Synchronized fun list(chatId: Long): List<Long> = typing[chatId].orEmpty().toList()

        /**
         * Only ChatEvents.typing calls this, and it has already dropped the signed-in user's own
         * events.
         */
        @Synchronized internal fun set(chatId: Long, userId: Long, isTyping: Boolean) {
            typing.getOrPut(chatId) { mutableSetOf() }.apply { if (isTyping) add(userId) else remove(userId) }
        }
    }

    /**
     * Cleared on every change of user in connect(), so one user's chats never show for the next.
     */
    private val db = BrasarelMessagingDatabase()
    private val status = ObservableFiled(Status.Disconnected)
    private val typing = Typing()
    /**
     * Copy-on-write sets let callbacks be added or removed on any thread while a notification loop
     * iterates, and adding the same callback twice keeps one entry.
     */
    private val chatCallbacks = CopyOnWriteArraySet<ChatChangeCallback>()
    private val callbacks = CopyOnWriteArraySet<MessagingCallback>()
    private val router = Router()
    private val chatEvents = ChatEvents()
    /**
     * The SupervisorJob keeps one failed launch, such as a join or upload, from cancelling the
     * scope and with it the session watcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Volatile because publish() reads it without the lock, while connect() and start() write it
     * under the lock.
     */
    @Volatile private var messaging: Messaging? = null
    /**
     * Guarded by this object's monitor. It is null when signed out or after a failed attempt, so a
     * later connect() for the same user retries instead of returning early.
     */
    private var connectedUuid: String? = null
    /** The connection attempt running; the next connect() cancels it. */
    private var connecting: Job? = null

    val chats: List<TableChat> get() = db.getChats()

    init {
        // A connection follows the session: signing out or in as another user ends it.
        scope.launch {
            // Reconnects only when an attempt exists (connectedUuid set) and the session's user
            // differs. For example, sign-out gives a null state, and connect() then finds no user
            // and disconnects. Before the first connect() nothing happens here.
            session.userState.collect { state ->
                if (synchronized(this@PubnubMessaging) { connectedUuid != null && connectedUuid != state?.user?.uuid }) connect()
            }
        }
    }

    /** The newest message of each chat kept. */
    val lastMessages: List<ViewFullMessage> get() = chats.mapNotNull { db.getHistory(it.chatId).maxByOrNull { m -> m.timetoken } }

    /** For each chat, how many of the others' messages come after the last one the user read. */
    val unreadMessagesCountByChat: List<UnreadCount>
        get() = chats.map { chat ->
            val read = db.getLastReadMessageId(chat.chatId) ?: 0
            // Counts only the others' messages whose id exceeds the read position. With position
            // 105 and others' ids 100 and 106 plus an own 107, the count is 1. Without a position
            // every message of the others counts.
            UnreadCount(chat.chatId, db.getHistory(chat.chatId).count { !it.self && it.messageId > read })
        }

    /**
     * The live store itself, which connect() clears on a change of user.
     */
    fun database(): BrasarelMessagingDatabase = db

    fun status(): ObservableFiled<Status> = status

    fun typing(): Typing = typing

    fun register(callback: ChatChangeCallback) { chatCallbacks.add(callback) }

    fun unregister(callback: ChatChangeCallback) { chatCallbacks.remove(callback) }

    fun registerCallback(callback: MessagingCallback) { callbacks.add(callback) }

    fun unregisterCallback(callback: MessagingCallback) { callbacks.remove(callback) }

    /** Connects the signed-in user, once a session; without one it disconnects. */
    @Synchronized
    fun connect() {
        // Calling connect() again for the same user, or while signed out, does nothing.
        val uuid = session.user?.uuid
        if (uuid == connectedUuid) return
        connectedUuid = uuid
        // The old attempt is cancelled before its client is destroyed, so it cannot store a new
        // client afterwards.
        connecting?.cancel()
        messaging?.destroy()
        messaging = null
        // Receipt positions are cleared too, since they belong to the previous user.
        db.clear()
        if (uuid == null) {
            status.value = Status.Disconnected
            return
        }
        status.value = Status.Connecting
        connecting = scope.launch {
            try {
                start()
            } catch (e: Exception) {
                // A cancelled attempt was superseded by a newer connect(), which now owns
                // connectedUuid and status, so it must not reset them.
                if (e is CancellationException) throw e
                Log.w(TAG, "connect failed", e)
                // Lets the next connect() for the same user start again instead of taking the
                // early return.
                synchronized(this@PubnubMessaging) { connectedUuid = null }
                status.value = Status.Disconnected
            }
        }
    }

    private suspend fun start() {
        // Held so that later steps can tell whether connect() has replaced this attempt.
        val attempt = currentCoroutineContext().job
        val keys = api.keys()
        // The server's keys and uuid replace those of the app's configuration. A cipherKey that is
        // absent or JSON null becomes null, while a missing publishKey, subscribeKey or uuid
        // throws and fails the attempt.
        val realtime = Configuration(
            config.apiUrl, config.domain, config.web, config.app,
            keys["publishKey"].asText(), keys["subscribeKey"].asText(), keys["cipherKey"]?.takeUnless { it.isNull }?.asText(),
            config.abuseReports, config.chat, config.hasPinnedTag,
        ).apply { setSession(Configuration.User(keys["uuid"].asText()), config.authKey) }
        val client = Messaging().apply {
            // Every live event goes through the same route as the replayed history.
            onChatEvent = { router.route(chatEvents, it.json) }
            init(realtime)
        }
        // The check and the assignment share connect()'s lock, so a superseded attempt destroys
        // its client instead of leaving it in the field.
        synchronized(this) { if (attempt.isActive) messaging = client else client.destroy() }
        // Chats with access None are still saved but are neither replayed nor subscribed.
        // ensureActive stops a superseded attempt before each replay.
        val joined = session.channels.value.flatMap { channel -> api.chats(channel.id).toList() }
            .mapNotNull { json -> save(json).takeIf { it.access != DB.MemberAccess.None } }
            .map { chat -> attempt.ensureActive(); loadHistory(client, chat.chatId); chat.chatId }
        // Subscribes only once every history has been replayed.
        client.subscribe(joined, 0)
        // Checked under the lock, so an attempt cancelled meanwhile cannot overwrite the
        // Connecting or Disconnected that connect() set.
        synchronized(this) { attempt.ensureActive(); status.value = Status.Connected }
        // Callbacks run outside the lock, on the IO scope's thread.
        callbacks.forEach { it.onConnected() }
        chatCallbacks.forEach { it.onChatListChanged() }
    }

    /** Keeps a chat of the backend's, with its members. */
    private suspend fun save(json: JsonNode): TableChat {
        // Needs a second call for the members. An unknown enum name in type, accessType or access
        // throws here, which fails start() or makes getChatId() return null.
        val chatId = json["chatId"].asLong()
        // Taken only when numeric, and merged so that the larger of the stored and received ids
        // stays.
        json["lastReadMessageId"]?.takeIf { it.isNumber }?.let { db.setLastReadMessageId(chatId, it.asLong()) }
        db.saveMembers(chatId, api.members(chatId).map { m ->
            Member(m["id"].asLong(), m["name"].asText(), m.text("email"), m.text("avatar"), m["deleted"]?.asBoolean() == true,
                DB.MemberAccess.valueOf(m["access"].asText()))
        })
        // Optional fields fall back when missing: usersCount to 0, receivePushes to true and
        // created to the current time.
        return TableChat(
            chatId, json["channelId"].asLong(), json["name"].asText(),
            DB.ChatType.valueOf(json["type"].asText()), DB.ChatAccessType.valueOf(json["accessType"].asText()),
            DB.MemberAccess.valueOf(json["access"].asText()),
            json["thumbnails"]?.mapNotNull { it.text("image") }.orEmpty(),
            json["image"]?.text("url")?.let { TableChat.Image(it) },
            json["usersCount"]?.asInt() ?: 0, json["recipientId"]?.takeUnless { it.isNull }?.asLong(),
            json["receivePushes"]?.asBoolean() ?: true, json.text("payload"),
            json.text("created")?.let { ISO.parse(it) } ?: Date(),
        ).also { db.saveChat(it) }
    }

    /** Replays the chat's stored events, oldest first, as if they arrived now. */
    private fun loadHistory(client: Messaging, chatId: Long) {
        // Entries that are not JSON objects are skipped. Replayed messages already stored are
        // dropped by saveMessage, so only new ones reach the callbacks.
        client.getAllBetween(chatChannel(chatId), 0, 0).forEach { item ->
            val json = item.entry as? JsonObject ?: return@forEach
            // ChatEvents.message needs the timetoken as a property, and live events are expected
            // to carry it in their JSON.
            json.addProperty("timetoken", item.timetoken)
            router.route(chatEvents, json)
        }
    }

    /**
     * An absent field and a JSON null both give null.
     */
    private fun JsonNode.text(field: String): String? = get(field)?.takeUnless { it.isNull }?.asText()

    private fun publish(channel: String, message: JsonElement, store: Boolean) {
        // With no client the event is dropped and only a warning is logged. Failures are also only
        // logged, and nothing is retried.
        val client = messaging ?: return Unit.also { Log.w(TAG, "not connected: $channel") }
        client.publish(channel, message, shouldStore = store).async { _, status ->
            if (status.isError) Log.w(TAG, "publish to $channel failed: ${status.errorData}")
        }
    }

    /**
     * Numbers and booleans keep their JSON types; anything else becomes a string, and null becomes
     * JSON null. For example, event("typing", 7, "userId" to 3, "typing" to true) gives
     * {"type":"typing","chatId":7,"userId":3,"typing":true}.
     */
    private fun event(type: String, chatId: Long, vararg fields: Pair<String, Any?>) = JsonObject().apply {
        addProperty("type", type)
        addProperty("chatId", chatId)
        fields.forEach { (key, value) ->
            when (value) {
                is Number -> addProperty(key, value)
                is Boolean -> addProperty(key, value)
                else -> addProperty(key, value?.toString())
            }
        }
    }

    /** Fetches a chat from the server and keeps it, with its members and history. */
    suspend fun getChatId(chatId: Long): TableChat? = try {
        // History is replayed only while a client exists. Any failure is logged and turned into
        // null.
        save(api.chat(chatId)).also { chat -> messaging?.let { loadHistory(it, chat.chatId) } }
    } catch (e: Exception) {
        Log.w(TAG, "chat $chatId", e)
        null
    }

    /** Fetches a chat the user has just joined, with its history, and listens to it. */
    suspend fun joinWithLoadHistory(chatId: Long) {
        // When fetching the chat fails, the chat is neither subscribed nor announced.
        getChatId(chatId) ?: return
        messaging?.subscribe(listOf(chatId), 0)
        chatCallbacks.forEach { it.onChatAdded(chatId) }
    }

    /** Joins a public chat on the server, then keeps it and listens to it; [callback] gets the failure, if any. */
    fun joinChat(chatId: Long, callback: (Throwable?) -> Unit) {
        scope.launch {
            // The callback runs on an IO thread and gets null on success. It also gets null when
            // the server join succeeded but fetching the chat failed.
            callback(try {
                api.join(chatId)
                joinWithLoadHistory(chatId)
                null
            } catch (e: Exception) {
                e
            })
        }
    }

    /** Leaves the chat on the server, stops listening to it and forgets it; [callback] gets the failure, if any. */
    fun leaveChat(chatId: Long, callback: (Throwable?) -> Unit) {
        scope.launch {
            callback(try {
                // The chat is forgotten locally only after the server accepts the leave; on
                // failure it stays.
                api.leave(chatId)
                messaging?.unsubscribe(chatId)
                db.removeChat(chatId)
                chatCallbacks.forEach { it.onChatRemoved(chatId) }
                null
            } catch (e: Exception) {
                e
            })
        }
    }

    /** Turns the chat's push notifications on or off for the signed-in user. */
    suspend fun setReceivePushes(chatId: Long, on: Boolean) {
        // The server goes first, and its failure reaches the caller. The local copy changes only
        // if the chat is stored, while onChatChanged fires either way.
        api.pushes(chatId, mapOf("receivePushes" to on))
        db.getChatById(chatId)?.let { db.saveChat(it.copy(receivePushes = on)) }
        chatCallbacks.forEach { it.onChatChanged(chatId) }
    }

    /** The message's text as HTML, with its mentions as links. */
    private fun html(text: CharSequence): String {
        // URL spans are sorted by where they start. Each one becomes a link and the text between
        // links is escaped, with newlines turned into <br>. For "hi @ann" with a span over 3..7 to
        // "u", the result is hi <a href="u">@ann</a>.
        val spans = (text as? Spanned)?.let { t -> t.getSpans(0, t.length, URLSpan::class.java).sortedBy { t.getSpanStart(it) } }.orEmpty()
        fun escape(part: CharSequence) = Html.escapeHtml(part).replace("\n", "<br>")
        val html = StringBuilder()
        var at = 0
        spans.forEach { span ->
            val start = (text as Spanned).getSpanStart(span)
            val end = text.getSpanEnd(span)
            // A span starting inside the previous link, whether overlapping or nested, is skipped.
            if (start < at) return@forEach
            html.append(escape(text.subSequence(at, start))).append("<a href=\"").append(span.url).append("\">")
                .append(escape(text.subSequence(start, end))).append("</a>")
            at = end
        }
        // Trimming removes leading and trailing whitespace from the finished HTML.
        return html.append(escape(text.subSequence(at, text.length))).toString().trim()
    }

    private fun send(chatId: Long, type: DB.DBMessageType, text: CharSequence, vararg fields: Pair<String, Any?>) {
        // Nothing is sent while signed out. The extra fields follow the standard ones in the
        // event.
        val me = session.user ?: return
        // The author gives the message its id: the time it was sent, so that ids grow over time.
        publish(chatChannel(chatId), event("message", chatId, "messageId" to System.currentTimeMillis(), "authorId" to me.id,
            "messageType" to type.name, "text" to html(text), *fields), store = true)
    }

    fun sendTextMessage(chatId: Long, text: CharSequence) = send(chatId, DB.DBMessageType.Text, text)

    /** Uploads the picked picture or video and posts it with its caption; [callback] gets the failure, if any. */
    fun postAttachment(chatId: Long, body: PostAttachmentBody, callback: (Throwable?) -> Unit) {
        scope.launch {
            callback(try {
                // Falls back to application/octet-stream when the provider reports no MIME type.
                val type = context.contentResolver.getType(body.targetUri) ?: "application/octet-stream"
                // Decodes only the dimensions. When the file is no decodable image, as with a
                // video, outWidth and outHeight stay -1.
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // A null stream from the provider throws on the !!, and the exception reaches the
                // callback.
                context.contentResolver.openInputStream(body.targetUri)!!.use { BitmapFactory.decodeStream(it, null, bounds) }
                // The file is streamed from the picker's URI as it is sent, not held in memory whole.
                val file = api.upload(chatId, object : RequestBody() {
                    override fun contentType() = type.toMediaType()
                    // Opens a fresh stream on each call, so the body can be written again.
                    override fun writeTo(sink: BufferedSink) {
                        context.contentResolver.openInputStream(body.targetUri)!!.source().use { sink.writeAll(it) }
                    }
                })
                val kind = if (type.startsWith("video/")) DB.AttachmentType.Video else DB.AttachmentType.Image
                send(chatId, DB.DBMessageType.Post, body.message, "attachmentType" to kind.name, "url" to file["url"].asText(),
                    "width" to bounds.outWidth, "height" to bounds.outHeight)
                null
            } catch (e: Exception) {
                e
            })
        }
    }

    fun sendTypingStatus(chatId: Long, typing: Boolean) {
        val me = session.user ?: return
        // Published without storing, so typing is never part of the replayed history.
        publish(chatChannel(chatId), event("typing", chatId, "userId" to me.id, "typing" to typing), store = false)
    }

    fun deleteMessage(chatId: Long, messageId: Long) {
        // Stored, so a replay deletes the message again. Nothing is removed locally until the
        // event arrives back through the router.
        publish(chatChannel(chatId), event("delete", chatId, "messageId" to messageId), store = true)
    }

    /** Tells the other members how far the signed-in user has read. */
    fun sendChatReadReceipts(chatId: Long, messageId: Long) {
        val me = session.user ?: return
        publish(receiptsChannel(chatId), event("receipt", chatId, "userId" to me.id, "messageId" to messageId), store = true)
    }

    fun updateMyReadReceipts(chatId: Long, messageId: Long) {
        // Local only. The merge keeps the larger id, so an older message never moves the read
        // position back.
        db.setLastReadMessageId(chatId, messageId)
    }

    /** The events of the chat channels, each method taking the JSON objects its filter matches. */
    inner class ChatEvents {
        @JsFilter(key1 = "type", value1 = "message")
        fun message(
            @JsProperty("chatId") chatId: Long, @JsProperty("messageId") messageId: Long,
            @JsProperty("authorId") authorId: Long, @JsProperty("messageType") type: String,
            @JsProperty("text") text: String?, @JsProperty("timetoken") timetoken: Long,
            @JsProperty("attachmentType") attachmentType: String?, @JsProperty("url") url: String?,
            @JsProperty("width") width: Int?, @JsProperty("height") height: Int?,
        ) {
            // An author missing from the stored members gets an empty name and no avatar.
            val author = db.getChatMembers(chatId).find { it.id == authorId }
            val message = ViewFullMessage(
                messageId, chatId, authorId, timetoken, DB.DBMessageType.valueOf(type), text,
                author?.name.orEmpty(), author?.avatar, authorId == session.user?.id,
            )
            // A message already stored stops here, with no callbacks and no attachment, so
            // duplicates and replays change nothing.
            if (!db.saveMessage(message)) return
            callbacks.forEach { it.onMessageReceived(chatId, message) }
            // An attachment is saved only when the event carries both a type and a URL, with -1
            // for missing sizes.
            if (attachmentType != null && url != null) {
                val attachment = TableAttachment(chatId, messageId, DB.AttachmentType.valueOf(attachmentType), null, text, null, url,
                    TableAttachment.Media(url, null, width ?: -1, height ?: -1), Date(timetoken / 10_000))
                db.saveAttachment(attachment)
                callbacks.forEach { it.onAttachmentReceived(chatId, attachment) }
            }
        }

        @JsFilter(key1 = "type", value1 = "delete")
        fun delete(@JsProperty("chatId") chatId: Long, @JsProperty("messageId") messageId: Long) {
            // The message's attachments go with it, and the callbacks fire even when nothing was
            // stored.
            db.deleteMessage(chatId, messageId)
            callbacks.forEach { it.onMessageDeleted(chatId, messageId) }
        }

        @JsFilter(key1 = "type", value1 = "typing")
        fun typing(@JsProperty("chatId") chatId: Long, @JsProperty("userId") userId: Long, @JsProperty("typing") isTyping: Boolean) {
            // The user's own typing echoes are ignored, so the Typing list never holds the
            // signed-in user.
            if (userId == session.user?.id) return
            typing.set(chatId, userId, isTyping)
            callbacks.forEach { it.onTypingReceived(chatId, userId, isTyping) }
        }

        @JsFilter(key1 = "type", value1 = "receipt")
        fun receipt(@JsProperty("chatId") chatId: Long, @JsProperty("userId") userId: Long, @JsProperty("messageId") messageId: Long) {
            val receipt = UserReadReceiptsMessage.Receipt(chatId, messageId)
            // The user's own receipt moves the read position. Any other member's moves one shared
            // seen position per chat, whoever sent it, and both keep the larger id.
            if (userId == session.user?.id) {
                db.setLastReadMessageId(chatId, messageId)
                callbacks.forEach { it.onMyReadReceiptsReceived(listOf(receipt)) }
            } else {
                db.setLastSeenMessageId(chatId, messageId)
                callbacks.forEach { it.onChatReadReceiptsReceived(receipt) }
            }
        }
    }

    private companion object {
        const val TAG = "PubnubMessaging"
        /**
         * Parses whole-second timestamps ending in a literal Z, read as UTC; any other form
         * throws, which fails save().
         */
        val ISO = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }
}
