package io.brasarel.sdk.messaging

/** The state of the realtime connection, under the name the app's screens use. */
typealias MessagingStatus = PubnubMessaging.Status

/** The status line the chat lists show while not connected. */
val MessagingStatus.title: String
    get() = when (this) {
        MessagingStatus.Disconnected -> "Offline"
        MessagingStatus.Connecting -> "Connecting…"
        MessagingStatus.Connected -> "Connected"
    }
