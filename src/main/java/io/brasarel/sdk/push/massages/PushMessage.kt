package io.brasarel.sdk.push.massages

/** A message that the push service delivered to this device. */
interface PushMessage
