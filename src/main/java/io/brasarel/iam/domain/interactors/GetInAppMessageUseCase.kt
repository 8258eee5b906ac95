package io.brasarel.iam.domain.interactors

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import io.brasarel.sdk.data.api.apiCall
import retrofit2.http.GET

/** A message the server has for the signed-in user, shown once over the main screen. */
data class InAppMessage(val id: Long, val title: String? = null, val message: String? = null)

interface InAppMessagesApi {
    @GET("/api/v4/me/in_app_messages")
    suspend fun messages(): List<InAppMessage>
}

/** The first message of the server's that this device has not offered yet; it is then offered no more. */
class GetInAppMessageUseCase(private val api: InAppMessagesApi, private val mapper: ObjectMapper, context: Context) {

    private val prefs = context.getSharedPreferences("in_app_messages", Context.MODE_PRIVATE)

    suspend operator fun invoke(): Result<InAppMessage?> = runCatching {
        val offered = prefs.getStringSet(OFFERED, emptySet()).orEmpty()
        apiCall(mapper) { api.messages() }.firstOrNull { it.id.toString() !in offered }
            ?.also { prefs.edit().putStringSet(OFFERED, offered + it.id.toString()).apply() }
    }

    private companion object {
        const val OFFERED = "offered"
    }
}
