// Part of the backend stand-in (see BackendStub.kt): what the post detail screens ask for beyond the posts themselves.
// The rich-text blocks of posts come from the seed's "details" key; a post can be forwarded to the chats of its channel
// that the user may write in (ChatRoutes' chats): forwarded posts are kept in memory, and each becomes a message of
// its chat (the user's note, the post's headline and link), which ChatRoutes hands to the realtime service. It also
// serves the media files that seeded posts name, made here: /media/NAME.png is a plain image of one colour,
// /media/NAME.pdf a small PDF of two pages, /media/NAME.wav two seconds of a tone (the audio posts' files). Video files
// are not made: no video decoder can be had here.
package stubs.backend

import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.sin

class DetailsRoutes(private val backend: BackendStub, private val chats: ChatRoutes, server: HttpServer) {
    private val seed: ObjectNode? get() = backend.seed.details

    /** A post as a user forwarded it. */
    data class Forward(val userId: Long, val postId: Long, val channelId: Long, val chatId: Long, val type: String, val message: String?)

    /** The posts forwarded, in order. */
    val forwards: MutableList<Forward> = java.util.concurrent.CopyOnWriteArrayList()

    private val mapper = jacksonObjectMapper()

    init {
        server.createContext("/media/") { exchange -> try { file(exchange) } finally { exchange.close() } }
    }

    /** The answer to [exchange] when it is one of these routes, else null; [user] is the signed-in user's id. */
    fun route(exchange: HttpExchange): Any? {
        val user = { backend.signedIn(exchange).id }
        val path = exchange.requestURI.path
        val get = exchange.requestMethod == "GET"
        RICH_TEXT.matchEntire(path)?.takeIf { get }?.let {
            user()
            return seed?.path("rich_text")?.get(it.groupValues[2])?.let { blocks -> backend.postRoutes.withMedia(blocks.deepCopy()) } ?: throw BackendStub.Failure(404, "not_found")
        }
        DESTINATIONS.matchEntire(path)?.takeIf { get }?.let {
            user()
            return destinations(user(), it.groupValues[1].toLong())
        }
        FORWARD.matchEntire(path)?.takeIf { exchange.requestMethod == "POST" }?.let { match ->
            val userId = user()
            val body = mapper.readTree(exchange.requestBody)
            val channelId = body["channel_id"]?.asLong() ?: throw BackendStub.Failure(422, "required", "channel_id")
            val chatId = body["chat_id"]?.asLong() ?: throw BackendStub.Failure(422, "required", "chat_id")
            val target = destinations(userId, channelId).find { it["chatId"] == chatId && it["access"] in WRITERS }
                ?: throw BackendStub.Failure(422, "invalid", "chat_id")
            val forward = Forward(userId, match.groupValues[1].toLong(), channelId, chatId, target["type"] as String,
                body["message"]?.takeUnless { it.isNull }?.asText())
            forwards += forward
            val post = backend.postRoutes.post(forward.postId)
            chats.post(chats.chats.first { it.chatId == chatId }, backend.signedIn(exchange),
                listOfNotNull(forward.message, post?.get("headline")?.asText(), post?.path("content")?.get("url")?.asText()).joinToString("\n"))
            return Unit
        }
        return null
    }

    /** Answers a request for a media file. */
    private fun file(exchange: HttpExchange) {
        val match = FILE.matchEntire(exchange.requestURI.path)
        if (match == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        val (name, kind) = match.destructured
        val bytes = when (kind) { "png" -> image(name); "wav" -> wav(); else -> pdf(name) }
        exchange.responseHeaders.add("Content-Type", when (kind) { "png" -> "image/png"; "wav" -> "audio/wav"; else -> "application/pdf" })
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** The chats of the channel that the user [userId] is in, as the SDK's ForwardDestination reads them. */
    private fun destinations(userId: Long, channelId: Long): List<Map<String, Any?>> = chats.chats
        .filter { it.channelId == channelId }
        .mapNotNull { chat -> chat.members.find { it.userId == userId }?.let { chat to it.access } }
        .map { (chat, access) ->
            val other = chat.members.firstOrNull { it.userId != userId }?.let { m -> backend.seed.users.find { it.id == m.userId } }
            mapOf(
                "channelId" to channelId, "chatId" to chat.chatId, "access" to access, "image" to "",
                "title" to if (chat.type == "Direct") other?.name.orEmpty() else chat.name,
                "type" to when {
                    chat.type == "Direct" -> "Direct"
                    chat.accessType == "Private" -> "PrivateGroup"
                    else -> "PublicGroup"
                },
            )
        }

    /** A plain image in a colour that the name picks. */
    private fun image(name: String): ByteArray {
        val image = BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(name.hashCode() or 0x404040); fillRect(0, 0, 320, 180); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** A PDF of two pages, each with one line of text: the name and the page number. */
    private fun pdf(name: String): ByteArray {
        val pages = (1..2).map { "BT /F1 24 Tf 72 720 Td ($name, page $it) Tj ET" }
        val objects = mutableListOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${4 + 2 * it} 0 R" }}] /Count ${pages.size} >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        pages.forEachIndexed { i, text ->
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + 2 * i} 0 R >>"
            objects += "<< /Length ${text.length} >>\nstream\n$text\nendstream"
        }
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    /** Two seconds of a 440 Hz tone: 16-bit mono PCM at 8 kHz in a WAV file. */
    private fun wav(): ByteArray {
        val rate = 8000
        val samples = 2 * rate
        val out = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN)
        out.put("RIFF".toByteArray()).putInt(36 + 2 * samples).put("WAVEfmt ".toByteArray())
        out.putInt(16).putShort(1).putShort(1).putInt(rate).putInt(2 * rate).putShort(2).putShort(16)
        out.put("data".toByteArray()).putInt(2 * samples)
        repeat(samples) { out.putShort((8000 * sin(2 * PI * 440 * it / rate)).toInt().toShort()) }
        return out.array()
    }

    private companion object {
        val RICH_TEXT = Regex("/api/v4/stories/(\\d+)/posts/(\\d+)/rich_text")
        val DESTINATIONS = Regex("/api/v4/channels/(\\d+)/forward_destinations")
        val FORWARD = Regex("/api/v4/posts/(\\d+)/forward")
        val FILE = Regex("/media/([\\w-]+)\\.(png|pdf|wav)")
        val WRITERS = setOf("Admin", "Member")
    }
}
