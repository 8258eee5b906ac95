/*
 * Shows a story's title and subtitle, hiding the subtitle when it is blank.
 */
package io.brasarel.app.ui.adapter.stories

import androidx.core.view.isVisible
import io.brasarel.app.databinding.ListItemStoryHeaderBinding
import io.brasarel.app.ui.adapter.NewsCell
import io.brasarel.sdk.data.db.tables.stories.StoryTable

/** The title and subtitle of a story above its posts. */
class StoryHeaderVH(private val binding: ListItemStoryHeaderBinding) : NewsCell(binding) {

    override fun bind(data: Any?) {
        // Data that is not a StoryTable returns and leaves the previous texts in place.
        val story = data as? StoryTable ?: return
        binding.title.text = story.title
        binding.subtitle.text = story.subtitle
        // A null or blank subtitle is hidden, so no empty line remains.
        binding.subtitle.isVisible = !story.subtitle.isNullOrBlank()
    }
}
