/*
 * Lays out the main screen's top bar as one Compose row: an optional logo, a title column that
 * takes the free width, an unread-notes badge, and an overflow button with its dropdown. The only
 * state kept here is whether the dropdown is open. Every action goes out through the callbacks,
 * and which menu entries and badge appear is read from the ToolbarState.Menu passed in.
 */
package io.brasarel.app.new_design.main.components.toolbar

import android.view.MenuItem
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.main.ToolbarState

/**
 * The main screen's bar: the channel's logo, its organization ([title]) and name ([subtitle]), which opens the
 * channel list through [onChannelClick] when the user has [multipleChannels], and a menu of the screen's actions.
 * Search and notes are offered while [menu] enables them; notes shows the unread count. The shown tab's own
 * items come first and go to [onItemClick].
 */
@Composable
fun MainToolbar(
    channelId: Long,
    title: String?,
    subtitle: String?,
    logoUrl: String?,
    multipleChannels: Boolean,
    menu: ToolbarState.Menu,
    onSearchClick: () -> Unit,
    onDashboardClick: () -> Unit,
    onRetryClick: () -> Unit,
    onNotesClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onChannelClick: () -> Unit = {},
    onItemClick: (MenuItem) -> Unit = {},
) {
    val text = colorResource(R.color.brasarel_teaser_text_primary)
    // Keyed on channelId, so the dropdown starts closed again whenever the shown channel changes.
    var expanded by remember(channelId) { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxSize().background(colorResource(R.color.brasarel_primary)).padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null or blank URL shows neither the logo nor its spacer, so the title starts right at
        // the row's padding.
        if (!logoUrl.isNullOrBlank()) {
            AsyncImage(model = logoUrl, contentDescription = null, modifier = Modifier.size(36.dp))
            Spacer(Modifier.width(8.dp))
        }
        // Weight 1 takes all the width left after the logo, which pushes the badge and the menu
        // button to the end; with a single channel the click is disabled, so taps do nothing.
        Column(
            modifier = Modifier.weight(1f).clickable(enabled = multipleChannels, onClick = onChannelClick),
        ) {
            Text(title.orEmpty(), color = text, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The arrow marks that the name opens the channel list: with several channels,
            // subtitle "Sales" shows as "Sales ▾", and a null subtitle shows just the arrow.
            Text(
                subtitle.orEmpty() + if (multipleChannels) " ▾" else "",
                color = text, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis,
            )
        }
        val notes = menu.notes.badge.intValue
        // The badge shows only when notes are enabled and the count is above zero; a count of 0
        // hides it, while the menu entry still ends in "(0)".
        if (menu.notes.enabled.value && notes > 0) {
            Text(
                notes.toString(), color = text, fontSize = 12.sp,
                modifier = Modifier.background(colorResource(R.color.brasarel_secondary)).padding(horizontal = 6.dp),
            )
        }
        Box {
            TextButton(onClick = { expanded = true }) { Text("⋮", color = text, fontSize = 20.sp) }
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                // Every entry closes the menu before it runs its action, so the dropdown is gone
                // before any navigation or dialog that the action starts.
                val item = @Composable { label: String, action: () -> Unit ->
                    DropdownMenuItem(onClick = { expanded = false; action() }) { Text(label, color = Color.Black) }
                }
                // Entry order: the tab's own items, then search if enabled, dashboard, retry,
                // notes if enabled, and logout last.
                menu.items.value.forEach { item(it.title.toString()) { onItemClick(it) } }
                if (menu.search.enabled.value) item(stringResource(R.string.main_menu_search), onSearchClick)
                item(stringResource(R.string.main_menu_dashboard), onDashboardClick)
                item(stringResource(R.string.action_retry), onRetryClick)
                // The label carries the same count as the badge; with 3 unread, the notes label is
                // followed by " (3)".
                if (menu.notes.enabled.value) item(stringResource(R.string.main_menu_notes) + " ($notes)", onNotesClick)
                item(stringResource(R.string.menu_logout), onLogoutClick)
            }
        }
    }
}
