/*
 * Draws a full-height white panel: a colored heading, a scrolling list of channels, a divider,
 * then a stack of text actions. Each channel row shows an optional image plus the channel and
 * organization names, and reports taps through the callback. The actions reuse one local
 * composable, so they share the same look and click area.
 */
package io.brasarel.app.new_design.main.components.drawer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import io.brasarel.app.R
import io.brasarel.sdk.domain.entity.Channel

/**
 * The main screen's side panel: the user's [channels], one tap switching to it through [onChannelClick], then the
 * screen's actions; logout only for a signed-in user ([isLoggedIn]).
 */
@Composable
fun Drawer(
    channels: List<Channel>,
    isLoggedIn: Boolean,
    onSearchClick: () -> Unit,
    onDashboardClick: () -> Unit,
    onRetryClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onChannelClick: (Channel) -> Unit = {},
) {
    Column(Modifier.fillMaxSize().background(Color.White)) {
        Text(
            stringResource(R.string.main_drawer_channels),
            modifier = Modifier.fillMaxWidth().background(colorResource(R.color.brasarel_primary)).padding(16.dp),
            color = colorResource(R.color.brasarel_teaser_text_primary), fontSize = 18.sp, fontWeight = FontWeight.Bold,
        )
        // weight(1f) gives the list all the height left after the heading and the actions. The
        // actions therefore stay at the bottom, and a long list scrolls instead of pushing them
        // off screen.
        LazyColumn(Modifier.weight(1f)) {
            // Keying by id keeps each row's identity across list changes. Ids must be unique
            // within channels, because LazyColumn rejects duplicate keys.
            items(channels, key = { it.id }) { channel ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onChannelClick(channel) }.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The image and its spacer are both skipped for a null or blank image, so the
                    // text then starts at the row's padding.
                    if (!channel.image.isNullOrBlank()) {
                        // contentDescription is null, so accessibility services skip the image and
                        // the names below describe the row.
                        AsyncImage(model = channel.image, contentDescription = null, modifier = Modifier.size(32.dp))
                        Spacer(Modifier.width(12.dp))
                    }
                    Column {
                        Text(channel.name, color = Color.Black, fontSize = 16.sp)
                        Text(channel.organization.name, color = Color.DarkGray, fontSize = 12.sp)
                    }
                }
            }
        }
        Divider()
        // A local composable lambda. Each call draws one full-width clickable row, so the click
        // area spans the panel's width, not just the label.
        val action = @Composable { label: String, onClick: () -> Unit ->
            Text(label, color = Color.Black, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
        }
        action(stringResource(R.string.main_menu_search), onSearchClick)
        action(stringResource(R.string.main_menu_dashboard), onDashboardClick)
        action(stringResource(R.string.action_retry), onRetryClick)
        if (isLoggedIn) action(stringResource(R.string.menu_logout), onLogoutClick)
    }
}
