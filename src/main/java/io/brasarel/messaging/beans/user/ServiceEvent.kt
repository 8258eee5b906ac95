package io.brasarel.messaging.beans.user

import com.google.gson.JsonObject

/** An event of the user's or the channel's service channel (a chat changed, added or removed), as its JSON. */
class ServiceEvent(val json: JsonObject)
