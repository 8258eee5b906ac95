package io.brasarel.messaging.mapper

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import io.brasarel.messaging.beans.chat.ChatEvent
import io.brasarel.messaging.beans.user.ServiceEvent

/** The JSON reader of realtime payloads; chat and service events keep their JSON for the router. */
object GsonMapper {
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(ChatEvent::class.java, JsonDeserializer { json, _, _ -> ChatEvent(json.asJsonObject) })
        .registerTypeAdapter(ServiceEvent::class.java, JsonDeserializer { json, _, _ -> ServiceEvent(json.asJsonObject) })
        .create()
}

private val prettyGson: Gson = GsonBuilder().setPrettyPrinting().create()

fun pretty(any: Any): String = prettyGson.toJson(any)
