/*
 * Shows a list of channels and, when one is tapped, records an analytics event, passes the channel
 * to the view model and navigates to the main destination. Once the view exists, setupUI gives the
 * recycler a vertical layout manager, the adapter and a divider. It then sends every list from the
 * view model's channels flow to the adapter. The adapter calls back into onChannelSelected, so a
 * tap moves from the adapter to the fragment, then the view model, then navigation.
 */
package io.brasarel.app.ui.start.channels

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import io.brasarel.app.R
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.core.ScreenName
import io.brasarel.app.analytic.events.SwitchChannelEvent
import io.brasarel.app.common.AppFragment
import io.brasarel.app.ui.start.channels.adapter.ChannelsAdapter
import io.brasarel.app.views.decorators.HorizontalDivider
import io.brasarel.sdk.domain.entity.Channel
import kotlinx.android.synthetic.main.screen_start_channels.view.*
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@ScreenName(name = "ChannelList")
class StartChannelsScreen : AppFragment(R.layout.screen_start_channels) {

    private val mViewModel by viewModels<StartChannelsViewModel>()

    /**
     * Created with the fragment rather than with its view, so the same adapter instance is
     * reattached to each new recycler that setupUI configures.
     */
    internal val mAdapter = ChannelsAdapter(::onChannelSelected)

    internal fun onChannelSelected(channel: Channel) {
        Analytics.trackEvent(SwitchChannelEvent(channel))
        mViewModel.selectChannel(channel)
        findNavController().navigate(
            StartChannelsScreenDirections.openMain()
        )
    }

    /**
     * Relies on requireView, so it must run only after the view exists, which is why onViewCreated
     * calls it. Each call adds another divider decoration, so it should run once per view.
     */
    private fun setupUI() {
        requireView().channelsRecyclerRv.layoutManager = LinearLayoutManager(context)
        requireView().channelsRecyclerRv.adapter = mAdapter
        requireView().channelsRecyclerRv.addItemDecoration(
            HorizontalDivider(
                requireContext(), R.drawable.divider_gray,
                R.dimen.story_side_margin, R.dimen.story_side_margin
            )
        )

        // collectLatest abandons handling of an older list once a newer one arrives. Collection
        // stops when the fragment's view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.channels.collectLatest { channels ->
                mAdapter.submitList(channels)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()

        // Turns on the callback inherited from AppFragment only after the list and its collection
        // are set up.
        backPressedCallback.isEnabled = true
    }
}
