package io.brasarel.app.ui.adapter.stories

import io.brasarel.app.databinding.ListItemStoryDividerBinding
import io.brasarel.app.ui.adapter.NewsCell
import io.brasarel.sdk.data.db.tables.PostTable

/** The line between the posts of two stories, with the name of the next one. */
class StoryDividerVH(private val binding: ListItemStoryDividerBinding) : NewsCell(binding) {

    override fun bind(data: Any?) {
        binding.title.text = (data as? PostTable.Story)?.name
    }
}
