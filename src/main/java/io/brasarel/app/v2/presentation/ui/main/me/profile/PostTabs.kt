/*
 * Draws a tab row with one tab for each publish status, in enum order, and marks the one in the
 * given state. The selected status's ordinal doubles as the row's selected index, so the tab order
 * must match the enum order.
 */
package io.brasarel.app.v2.presentation.ui.main.me.profile

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import io.brasarel.app.R
import io.brasarel.core.domain.enums.PostPublishStatus

/**
 * The tabs of the user's posts by publish status. A tap calls [onSelect]; one on a tab other than the [selected] one
 * then calls [onChange] too.
 */
@Composable
fun PostTabs(
    selected: State<PostPublishStatus>,
    onSelect: (PostPublishStatus) -> Unit,
    onChange: (PostPublishStatus) -> Unit,
) {
    TabRow(
        selectedTabIndex = selected.value.ordinal,
        backgroundColor = Color.White,
        contentColor = colorResource(R.color.brasarel_primary),
    ) {
        PostPublishStatus.values().forEach { status ->
            Tab(
                selected = status == selected.value,
                onClick = {
                    val changed = status != selected.value
                    onSelect(status)
                    if (changed) onChange(status)
                },
                text = { Text(stringResource(status.label()), style = MaterialTheme.typography.button) },
            )
        }
    }
}

/**
 * The when has no else, so a new status needs a label here before the code compiles.
 */
private fun PostPublishStatus.label() = when (this) {
    PostPublishStatus.Published -> R.string.profile_tab_published
    PostPublishStatus.Unpublished -> R.string.profile_tab_unpublished
    PostPublishStatus.Scheduled -> R.string.profile_tab_scheduled
}
