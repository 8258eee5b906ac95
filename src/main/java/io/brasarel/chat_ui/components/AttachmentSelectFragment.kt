package io.brasarel.chat_ui.components

import android.net.Uri

/** Where a picked attachment goes: the chat screen takes it to its preview. */
class AttachmentSelectFragment {
    interface Callback {
        fun onAttachmentSelected(uri: Uri)
    }
}
