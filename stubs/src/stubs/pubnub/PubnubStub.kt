// Stand-in for the realtime messaging service (PubNub), which can't be reached here: a small HTTP server of the
// project's own on a loopback port, speaking the service's REST protocol as the PubNub Java SDK calls it over plain
// HTTP. It keeps the messages of each channel in memory with their timetokens (100 ns units), and serves publish
// (stored unless store=0), the subscribe long-poll from a timetoken, history and fetch-messages, message actions,
// presence state, heartbeat and leave, and the time. Its history starts with the chat messages of the backend
// stand-in's seed (the "chats" key of stubs/seed.json), on the chat channels the app listens to ("chat.<id>"). It
// checks the publish and subscribe keys that the backend stand-in hands out.
// Start it with main() below (port 8481 unless given); tests start it in-process.
package stubs.pubnub

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class PubnubStub(seedFile: File = File("stubs/seed.json"), port: Int = 0, private val holdMillis: Long = 20_000) {

    /** A message as the service keeps it; [actions] are the message actions added to it. */
    class Message(val channel: String, val timetoken: Long, val publisher: String, val payload: JsonNode, val stored: Boolean) {
        val actions: MutableList<ObjectNode> = mutableListOf()
    }

    private class Failure(val status: Int, message: String) : Exception(message)

    private val mapper = jacksonObjectMapper()
    private val lock = ReentrantLock()
    private val arrived = lock.newCondition()
    /** Every message, in timetoken order; live ones reach subscribers, stored ones also make the history. */
    private val messages = mutableListOf<Message>()
    /** Presence state by channel, then uuid. */
    val states: MutableMap<String, MutableMap<String, JsonNode>> = mutableMapOf()
    private var lastTimetoken = 0L
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The address the SDK's origin setting takes (host:port). */
    val origin: String get() = "${server.address.address.hostAddress}:${server.address.port}"

    init {
        val seed = mapper.readTree(seedFile)
        val uuids = seed["users"].associate { it["id"].asLong() to it["uuid"].asText() }
        seed["chats"]?.forEach { chat ->
            chat["messages"].forEach { m ->
                val created = Instant.parse(m["created"].asText()).toEpochMilli()
                val payload = mapper.createObjectNode().put("type", "message").put("chatId", chat["chatId"].asLong())
                    .put("messageId", m["id"].asLong()).put("authorId", m["authorId"].asLong())
                    .put("messageType", m["type"]?.asText() ?: "Text").put("text", m["text"]?.asText())
                messages += Message("chat.${chat["chatId"].asLong()}", created * 10_000, uuids[m["authorId"].asLong()].orEmpty(), payload, true)
            }
        }
        messages.sortBy { it.timetoken }
        lastTimetoken = messages.maxOfOrNull { it.timetoken } ?: 0
        server.executor = Executors.newCachedThreadPool { Thread(it, "pubnub-stub").apply { isDaemon = true } }
        server.createContext("/") { exchange -> try { respond(exchange) } finally { exchange.close() } }
    }

    fun start(): PubnubStub = apply { server.start() }

    fun stop() {
        server.stop(0)
        (server.executor as java.util.concurrent.ExecutorService).shutdownNow()
    }

    /** The stored messages of [channel], oldest first. */
    fun history(channel: String): List<Message> = lock.withLock { messages.filter { it.channel == channel && it.stored } }

    /** Publishes [payload] on [channel] as [publisher] would, stored; answers its timetoken. */
    fun publish(channel: String, publisher: String, payload: JsonNode, store: Boolean = true): Long = lock.withLock {
        val timetoken = maxOf(lastTimetoken + 1, System.currentTimeMillis() * 10_000)
        lastTimetoken = timetoken
        messages += Message(channel, timetoken, publisher, payload, store)
        arrived.signalAll()
        timetoken
    }

    private fun respond(exchange: HttpExchange) {
        val (status, body) = try {
            200 to route(exchange)
        } catch (failure: Failure) {
            failure.status to mapOf("status" to failure.status, "error" to true, "message" to failure.message.orEmpty())
        }
        val bytes = mapper.writeValueAsBytes(body)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(exchange: HttpExchange): Any {
        val path = exchange.requestURI.rawPath.split('/').drop(1).map { URLDecoder.decode(it, "UTF-8") }
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        val uuid = query["uuid"].orEmpty()
        fun key(k: String) = k.takeIf { it == SUBSCRIBE_KEY } ?: throw Failure(400, "Invalid Subscribe Key")
        fun channels(list: String) = list.split(',').filter { it.isNotEmpty() }
        return when {
            path.getOrNull(0) == "time" -> listOf(now())
            path.getOrNull(0) == "publish" && path.size >= 6 -> {
                if (path[1] != PUBLISH_KEY) throw Failure(400, "Invalid Key")
                key(path[2])
                val json = if (exchange.requestMethod == "POST") exchange.requestBody.readBytes().decodeToString() else path[6]
                listOf(1, "Sent", publish(path[4], uuid, mapper.readTree(json), query["store"] != "0").toString())
            }
            path.getOrNull(0) == "v2" && path.getOrNull(1) == "subscribe" -> {
                key(path[2])
                subscribe(channels(path[3]).toSet(), query["tt"]?.toLongOrNull() ?: 0)
            }
            path.getOrNull(0) == "v2" && path.getOrNull(1) == "history" -> {
                key(path[3])
                history(path[5], query)
            }
            path.getOrNull(0) == "v3" && path.getOrNull(1)?.startsWith("history") == true -> {
                key(path[3])
                val max = query["max"]?.toIntOrNull() ?: 100
                mapOf("status" to 200, "error" to false, "error_message" to "", "channels" to channels(path[5]).associateWith { channel ->
                    page(channel, query).takeLast(max).map { m ->
                        mapOf("message" to m.payload, "timetoken" to m.timetoken.toString(), "uuid" to m.publisher,
                            "actions" to actions(m).groupBy { it["type"].asText() }.mapValues { (_, byType) ->
                                byType.groupBy { it["value"].asText() }.mapValues { (_, list) ->
                                    list.map { mapOf("uuid" to it["uuid"].asText(), "actionTimetoken" to it["actionTimetoken"].asText()) }
                                }
                            })
                    }
                })
            }
            path.getOrNull(0) == "v1" && path.getOrNull(1) == "message-actions" -> {
                key(path[2])
                messageActions(exchange.requestMethod, path[4], path.drop(5), uuid, exchange)
            }
            path.getOrNull(0) == "v2" && path.getOrNull(1) == "presence" -> {
                key(path[3])
                val list = channels(path[5])
                when (path.getOrNull(6)) {
                    "uuid" -> {
                        val state = mapper.readTree(query["state"] ?: "{}")
                        if (path.getOrNull(8) == "data" && query.containsKey("state")) lock.withLock { list.forEach { states.getOrPut(it) { mutableMapOf() }[path[7]] = state } }
                        mapOf("status" to 200, "message" to "OK", "payload" to state, "service" to "Presence")
                    }
                    else -> mapOf("status" to 200, "message" to "OK", "action" to path.getOrNull(6), "service" to "Presence")
                }
            }
            else -> throw Failure(404, "Not Found")
        }
    }

    private fun now(): Long = lock.withLock { maxOf(lastTimetoken, System.currentTimeMillis() * 10_000) }

    /** The long-poll: the messages of [channels] after [since], waiting for some while there are none; 0 asks for now. */
    private fun subscribe(channels: Set<String>, since: Long): Any = lock.withLock {
        if (since == 0L) return envelope(now(), emptyList())
        val deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(holdMillis)
        while (true) {
            val found = messages.filter { it.timetoken > since && it.channel in channels }
            if (found.isNotEmpty()) return envelope(found.last().timetoken, found)
            val left = deadline - System.nanoTime()
            if (left <= 0) return envelope(since, emptyList())
            arrived.awaitNanos(left)
        }
        @Suppress("UNREACHABLE_CODE") Unit
    }

    private fun envelope(timetoken: Long, found: List<Message>) = mapOf(
        "t" to mapOf("t" to timetoken.toString(), "r" to 1),
        "m" to found.map { m ->
            mapOf("a" to "1", "f" to 0, "i" to m.publisher, "p" to mapOf("t" to m.timetoken.toString(), "r" to 1),
                "k" to SUBSCRIBE_KEY, "c" to m.channel, "d" to m.payload, "b" to m.channel)
        },
    )

    /** Stored messages of [channel] older than `start` and from `end` on, oldest first. */
    private fun page(channel: String, query: Map<String, String>): List<Message> {
        val start = query["start"]?.toLongOrNull()?.takeIf { it > 0 } ?: Long.MAX_VALUE
        val end = query["end"]?.toLongOrNull() ?: 0
        return history(channel).filter { it.timetoken < start && it.timetoken >= end }
    }

    private fun history(channel: String, query: Map<String, String>): Any {
        val count = query["count"]?.toIntOrNull() ?: 100
        val all = page(channel, query)
        val found = if (query["reverse"] == "true") all.take(count) else all.takeLast(count)
        val withToken = query["include_token"] == "true" || query["include_meta"] == "true"
        return listOf(
            found.map { if (withToken) mapOf("message" to it.payload, "timetoken" to it.timetoken) else it.payload },
            found.firstOrNull()?.timetoken ?: 0, found.lastOrNull()?.timetoken ?: 0,
        )
    }

    private fun actions(m: Message) = lock.withLock { m.actions.toList() }

    private fun messageActions(method: String, channel: String, rest: List<String>, uuid: String, exchange: HttpExchange): Any = lock.withLock {
        val stored = history(channel)
        fun message(timetoken: String) = stored.find { it.timetoken == timetoken.toLong() } ?: throw Failure(404, "Message not found")
        when {
            method == "GET" && rest.isEmpty() -> mapOf("status" to 200, "data" to stored.flatMap { it.actions })
            method == "POST" && rest.size == 2 && rest[0] == "message" -> {
                val target = message(rest[1])
                val request = mapper.readTree(exchange.requestBody)
                val action = mapper.createObjectNode().put("type", request["type"].asText()).put("value", request["value"].asText())
                    .put("uuid", uuid).put("messageTimetoken", rest[1]).put("actionTimetoken", now().plus(1).toString())
                lastTimetoken = action["actionTimetoken"].asLong()
                target.actions += action
                mapOf("status" to 200, "data" to action)
            }
            method == "DELETE" && rest.size == 4 && rest[0] == "message" && rest[2] == "action" -> {
                message(rest[1]).actions.removeIf { it["actionTimetoken"].asText() == rest[3] }
                mapOf("status" to 200, "data" to emptyMap<String, Any>())
            }
            else -> throw Failure(404, "Not Found")
        }
    }

    companion object {
        /** The keys of this service, which the backend stand-in hands out to signed-in users. */
        const val PUBLISH_KEY = "pub-c-stand-in"
        const val SUBSCRIBE_KEY = "sub-c-stand-in"

        @JvmStatic
        fun main(args: Array<String>) {
            val stub = PubnubStub(File(args.getOrNull(1) ?: "stubs/seed.json"), args.getOrNull(0)?.toInt() ?: 8481).start()
            println("PubNub stand-in at ${stub.origin}")
        }
    }
}
