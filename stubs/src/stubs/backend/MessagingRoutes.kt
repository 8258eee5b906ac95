// Part of the backend stand-in (see BackendStub.kt): the realtime messaging settings it hands a signed-in user, the
// keys of the PubNub stand-in (stubs/src/stubs/pubnub/PubnubStub.kt) and the user's uuid there.
package stubs.backend

import stubs.pubnub.PubnubStub

fun messagingKeys(user: BackendStub.User): Any = mapOf(
    "publishKey" to PubnubStub.PUBLISH_KEY,
    "subscribeKey" to PubnubStub.SUBSCRIBE_KEY,
    "cipherKey" to null,
    "uuid" to user.uuid,
)
