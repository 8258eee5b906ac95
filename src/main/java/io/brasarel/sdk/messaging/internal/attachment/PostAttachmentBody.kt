package io.brasarel.sdk.messaging.internal.attachment

import android.net.Uri

/** A picture or video to post into a chat, with its caption. */
class PostAttachmentBody(val targetUri: Uri, val message: CharSequence)
