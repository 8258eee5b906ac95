/*
 * Keeps the forward sheet's state in flows: the user's channels, the chosen channel's
 * destinations, the picked destination and the send result. selectChannel has to run first; it
 * clears the pick and loads that channel's destinations, after which select and send act. At most
 * one load runs at a time.
 */
package io.brasarel.app.v2.presentation.ui.forward

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.usecases.channel.GetUserChannelsFlow
import io.brasarel.sdk.domain.usecases.details.ForwardPost
import io.brasarel.sdk.domain.usecases.details.LoadForwardDestinations
import io.brasarel.sdk.v2.domain.entities.forward.ForwardDestination
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Forwarding the post [postId]: the user picks a channel, then one of its chats or stories, and sends. */
class ForwardViewModel(
    val postId: Long,
    channels: GetUserChannelsFlow,
    private val loadDestinations: LoadForwardDestinations,
    private val forwardPost: ForwardPost
) : ViewModel() {

    val channels: Flow<List<Channel>> = channels()

    /** The targets of the picked channel that the user may write to; null while they load. */
    val destinations = MutableStateFlow<List<ForwardDestination>?>(null)
    val selected = MutableStateFlow<ForwardDestination?>(null)
    val sent = MutableStateFlow<Result<Unit>?>(null)
    var channelId: Long = Brasarel.activeChannel
        private set
    private var requested: Long? = null
    private var loading: Job? = null

    fun selectChannel(id: Long) {
        // A repeat of the last requested id keeps the loaded list and the pick.
        if (id == requested) return
        requested = id
        channelId = id
        selected.value = null
        destinations.value = null
        // A load still running for an earlier channel is cancelled so its result can't overwrite
        // the new list.
        loading?.cancel()
        loading = viewModelScope.launch {
            // A failed load becomes an empty list, shown as no targets; of what loads, only Admin
            // and Member destinations remain.
            destinations.value = loadDestinations(id).getOrDefault(emptyList())
                .filter { it.access == ForwardDestination.Access.Admin || it.access == ForwardDestination.Access.Member }
        }
    }

    fun select(destination: ForwardDestination) {
        selected.value = destination
    }

    fun send(message: String) {
        val destination = selected.value ?: return
        viewModelScope.launch { sent.value = forwardPost(postId, destination, message) }
    }
}
