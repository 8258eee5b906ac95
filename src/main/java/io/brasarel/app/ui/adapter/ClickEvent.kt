/*
 * Click events that feed views emit for posts, each carrying the touched view and its post or
 * comment.
 */
package io.brasarel.app.ui.adapter

import android.view.View
import io.brasarel.sdk.data.db.tables.PostTable

sealed class ClickEvent {

    sealed class PostClickEvent : ClickEvent() {
        data class MoreActionsClick(val view: View, val post: PostTable) : PostClickEvent()
        data class PostCommentLongClick(val view: View, val comment: PostTable.PostComment) :
            PostClickEvent()
    }

}
