/*
 * Renders one row of a lazy list of direct chats as an OptionRow, taking the chat at the given
 * index from items. Tapping the row passes that chat to onSelected.
 */
package io.brasarel.editor.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.brasarel.editor.domain.models.Target
import io.brasarel.editor.domain.models.TargetChannel
import io.brasarel.editor.domain.models.TargetChat

internal class ChatRowItem(
    private val items: List<TargetChat>,
    private val target: Target?,
    private val channel: TargetChannel,
    private val onSelected: (Target) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]

        // A row counts as selected only if both id and type match the current target. A null
        // target selects no row. The last-row flag is checked against channel.directChats.
        OptionRow(
            item.title,
            target?.id == item.id && target?.type == item.type,
            false,
            index == 0,
            index == channel.directChats.lastIndex,
            { onSelected(item) }
        )
    }
}
