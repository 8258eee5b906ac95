/*
 * Tells DiffUtil how to match and compare the mixed item types of a news feed: feed sections,
 * stories, loading placeholders and ad units. DiffUtil first pairs old and new items with
 * areItemsTheSame, then calls areContentsTheSame only for matched pairs to decide whether a rebind
 * is needed.
 */
package io.brasarel.app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import io.brasarel.app.commercial.AdUnit
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.stories.StoryTable

// DiffUtil
class BaseNewsAdapterDiffer : DiffUtil.ItemCallback<Any>() {

    /**
     * Once matched, stories and loading placeholders always count as unchanged, so edits to their
     * fields never trigger a rebind. Sections compare four fields with equals.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {

        if (oldItem is FeedSectionDto && newItem is FeedSectionDto) {
            return oldItem.item == newItem.item &&
                    oldItem.post == newItem.post &&
                    oldItem.posts == newItem.posts &&
                    oldItem.chats == newItem.chats
        }

        if ((oldItem is PostTable.Story && newItem is PostTable.Story) ||
            (oldItem is StoryTable && newItem is StoryTable)) {
            return true
        }

        if (oldItem is LoadingState && newItem is LoadingState) {
            return true
        }

        // compare
        if (oldItem is AdUnit && newItem is AdUnit) {
            return oldItem == newItem
        }

        return false
    }

    /**
     * Items of differing types, or of any type not handled here, never match, so DiffUtil removes
     * the old item and inserts the new one.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

        // A section is identified by its item's id and type together. The same id with another
        // type counts as a different item.
        if (oldItem is FeedSectionDto && newItem is FeedSectionDto) {
            return oldItem.item.id == newItem.item.id &&
                    oldItem.item.type == newItem.item.type
        }

        if (oldItem is PostTable.Story && newItem is PostTable.Story) {
            return oldItem.id == newItem.id
        }

        if (oldItem is StoryTable && newItem is StoryTable) {
            return oldItem.id == newItem.id
        }

        if (oldItem is LoadingState && newItem is LoadingState) {
            return true
        }

        // check by compare
        if (oldItem is AdUnit && newItem is AdUnit) {
            return oldItem == newItem
        }

        return false
    }

}
