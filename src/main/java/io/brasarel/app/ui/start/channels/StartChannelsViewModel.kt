package io.brasarel.app.ui.start.channels

import androidx.lifecycle.ViewModel
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.usecases.channel.GetUserChannelsFlow
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The channel picker's state: the signed-in user's channels, and the choice of the one the app shows. */
class StartChannelsViewModel : ViewModel(), KoinComponent {

    val channels: Flow<List<Channel>> = get<GetUserChannelsFlow>()()

    fun selectChannel(channel: Channel) {
        Brasarel.activeChannel = channel.id
    }
}
