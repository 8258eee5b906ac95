package io.brasarel.messaging

/** The realtime settings Messaging.init reads (user uuid, auth, publish, subscribe and cipher keys) are the SDK's. */
typealias Configuration = io.brasarel.config.Configuration
