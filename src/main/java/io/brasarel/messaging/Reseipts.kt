/*
 * Reads the latest message on each chat's read-receipts channel and maps it to ChatReadReceips.
 * chatReceipts turns one asynchronous fetch into a suspend call. receipts builds the channel
 * names, splits them into batches and fetches the batches one after another.
 */
package io.brasarel.messaging

import android.util.Log

import com.pubnub.api.models.consumer.PNBoundedPage

import io.brasarel.messaging.beans.ChatReadReceips
import io.brasarel.messaging.mapper.GsonMapper

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * A limit of 1 gives each channel's newest message at most. Channels with nothing stored add
 * nothing. A failure resumes with the status's throwable, or with IllegalStateException("unknown")
 * if there is none.
 */
private suspend fun Messaging.chatReceipts(channels: List<String>): List<ChatReadReceips> =
    suspendCoroutine { continuation ->
        fetchMessages(channels, PNBoundedPage(null, null, 1))
            .async { result, status ->
                if (result != null) continuation.resume(result.channels.values.flatten().mapNotNull {
                    // Entries that are not JSON objects are skipped.
                    if (!it.message.isJsonObject) null
                    else it.message.asJsonObject.apply {
                        addProperty("timetoken", it.timetoken)
                    }
                        .let { json -> GsonMapper.gson.fromJson(json, ChatReadReceips::class.java) }
                }) else continuation.resumeWithException(status.errorData?.throwable ?: IllegalStateException("unknown"))
            }
    }
suspend fun Messaging.receipts(
    chatIds: List<Long>,
): List<Pair<Long, Long>> {
    // For example, 1200 chat ids give batches of 500, 500 and 200, which means three sequential
    // fetches.
    val readReceipts = chatIds.map { "read-receipts.$it" }
        .chunked(500) // fetch in batches of 500 channels
        .map { chatReceipts(it) }
        .flatten()
    Log.d("Messaging.receipts", "receipts: $readReceipts")

    return emptyList()
}
