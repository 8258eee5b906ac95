package io.brasarel.app.analytic.events.content

import androidx.core.os.bundleOf
import io.brasarel.app.analytic.core.Event
import io.brasarel.sdk.data.db.tables.PostTable

/** The user opened a post's card (played its audio, opened its thread). */
class CardView(private val post: PostTable) : Event("card_view") {
    override fun buildParams() = bundleOf("item_id" to post.id.toString())
}
