package io.brasarel.messaging.beans.chat

import com.google.gson.JsonObject

/** An event of a chat channel (a message, a deletion, typing, a read receipt), as the JSON it came in, with its timetoken. */
class ChatEvent(val json: JsonObject)
