/*
 * Renders one row of a lazy list of group chats as an OptionRow, taking the chat at the given
 * index from items. Tapping the row passes that chat to onSelected.
 */
package io.brasarel.editor.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.brasarel.editor.domain.models.Target
import io.brasarel.editor.domain.models.TargetChannel
import io.brasarel.editor.domain.models.TargetChat

internal class GroupChatRowItem(
    private val items: List<TargetChat>,
    private val target: Target?,
    private val channel: TargetChannel,
    private val onSelected: (Target) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]

        // The third argument is true here, while the chat and story rows pass false. Selection
        // needs a match on both id and type. The last-row flag uses channel.groupChats.
        OptionRow(
            item.title,
            target?.id == item.id && target?.type == item.type,
            true,
            index == 0,
            index == channel.groupChats.lastIndex,
            { onSelected(item) }
        )
    }
}
