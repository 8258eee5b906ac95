/*
 * Shows the chats screen as a pager of three tabs (followed, direct, public) with a tab strip, a
 * messaging status label, an empty state and a login/register button. onViewCreated registers the
 * fragment as an observer of the view lifecycle. It then runs setupUI to wire the pager and
 * buttons, and setupData to subscribe to the chat view model taken from the activity-shared
 * MainViewModel. On each view resume, checkContentFreshnes asks ForegroundWatcher whether content
 * must reload; if so, it returns the pager to the first tab and resets the background timer.
 */
package io.brasarel.app.ui.main.chats

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.app.BuildConfig
import io.brasarel.app.Navigator
import io.brasarel.app.analytic.core.ScreenName
import io.brasarel.app.common.AppFragment
import io.brasarel.app.core.ForegroundWatcher
import io.brasarel.app.databinding.FragmentChatTabsBinding
import io.brasarel.app.R
import io.brasarel.chat_ui.chat_list.DirectChatListFragment as DirectChatsFragment
import io.brasarel.chat_ui.chat_list.FollowedChatListFragment as FollowedChatsFragment
import io.brasarel.chat_ui.chat_list.PublicChatListFragment as PublicChatsFragment
import io.brasarel.app.utils.addOnPageScrollStateChanged
import io.brasarel.app.utils.android.watch
import io.brasarel.app.utils.android.watchNotNull
import io.brasarel.app.v2.presentation.ui.main.MainViewModel
import io.brasarel.app.v2.signup.popups.SignUpDialog
import io.brasarel.core.config.AppConfiguration
import io.brasarel.core.config.AppConfiguration.AuthOptions
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.messaging.MessagingStatus
import io.brasarel.sdk.messaging.title
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@ScreenName(name = "ChatsTab")
class ChatTabsFragment : AppFragment(R.layout.fragment_chat_tabs), LifecycleObserver {

    private val mainVm: MainViewModel by sharedViewModel()
    /**
     * Lazily taken from the shared MainViewModel, so it is first read in setupData, after mainVm
     * exists.
     */
    private val vm: ChatsViewModels by lazy { mainVm.chatsVM }
    /**
     * Built on first access in setupUI, together with the three child fragments it holds.
     */
    private val pagerAdapter by lazy { makePagerAdapter() }
    private val binding: FragmentChatTabsBinding by viewBinding(FragmentChatTabsBinding::bind)

    private fun makePagerAdapter(): PagerAdapter {
        // With this behavior only the page on screen reaches RESUMED; the other pages stop at
        // STARTED.
        return object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            /**
             * List order fixes the positions: 0 followed, 1 direct, 2 public. getPageTitle, the
             * "public" -> 2 mapping in setupUI and the tag suffixes in checkContentFreshnes all
             * depend on it.
             */
            private val fragments = listOf<Fragment>(
                    FollowedChatsFragment(),
                    DirectChatsFragment(),
                    PublicChatsFragment()
            )

            /**
             * Any position outside 0..2 throws IllegalStateException; getCount keeps the pager
             * within that range.
             */
            override fun getItem(position: Int): Fragment = when (position) {
                0, 1, 2 -> fragments[position]
                else -> error("Unknown fragment type")
            }

            override fun getPageTitle(position: Int): CharSequence? = when (position) {
                0 -> getString(R.string.label_chat_you_follow)
                1 -> getString(R.string.label_chat_direct)
                2 -> getString(R.string.label_chat_public)
                else -> error("Unknown fragment type")
            }

            override fun getCount(): Int = fragments.size
        }
    }

    /**
     * Logs out with true before branching, so even Free mode, which then does nothing more, ends
     * logged out.
     */
    private fun onRegisterClick(): Job = launch {
        Brasarel.logout(true)
        // Each of the four auth modes gets its own entry flow: enterprise login, the sign-up
        // dialog or the SSO sign-in deeplink.
        when (AppConfiguration.authMode) {
            AuthOptions.Free -> Unit
            AuthOptions.Enterprise -> Navigator.openEnterpriseLogin(requireActivity())
            AuthOptions.Regular -> SignUpDialog.launch(requireActivity())
            AuthOptions.SSO -> {
                findNavController().navigate(
                        Deeplinks.SSO.openSSOSignIn(null)
                )
            }
        }
    }

    private fun setupData() {
        binding.tvRegistreButton.setOnClickListener { onRegisterClick() }
        // A null status is neither equal to Connected nor has a title, so the label stays visible
        // and reads "unknown".
        vm.messagingStatus.watch(this) {

            binding.chatsStatusTv.apply {
                isVisible = it != MessagingStatus.Connected
                text = it?.title ?: "unknown"
            }
        }
        // When the flag is true, the tabs are hidden and the empty-profile view is shown instead;
        // false reverses both.
        vm.isDemo.watchNotNull(this) { isNoChats ->

            binding.tabs.isVisible = isNoChats.not()
            binding.userProfileEmpty.isVisible = isNoChats


        }

    }


    private fun setupUI() {


        // Open the public chats tab when requested via arguments
        val tab = when (arguments?.getString("tab")) {
            "public" -> 2
            else -> {

                0
            }
        }
        binding.chatPager.adapter = pagerAdapter
        // Runs after the adapter is set, so the tab labels come from getPageTitle.
        binding.chatTabs.setupWithViewPager(binding.chatPager)
        // false jumps straight to the tab without a scroll animation.
        binding.chatPager.setCurrentItem(tab, false)
        // The activity's mainRefreshSrl is enabled only while the reported value is 0 and disabled
        // for any other value.
        binding.chatPager.addOnPageScrollStateChanged { position ->
            activity?.findViewById<SwipeRefreshLayout>(R.id.mainRefreshSrl)
                    ?.apply {
                        isEnabled = position == 0
                    }
        }

        val authMode = AppConfiguration.authMode
        // Free mode hides both the description and the register button.
        binding.emptyViewDescription.isVisible = authMode.isFree().not()
        binding.tvRegistreButton.isVisible = authMode.isFree().not()
        // Only Regular gets the combined login-or-register label; Free's label is set even though
        // its button is hidden.
        binding.tvRegistreButton.text = when (authMode) {
            AuthOptions.Regular -> getString(R.string.login_or_register)
            AuthOptions.Enterprise -> getString(R.string.login)
            AuthOptions.SSO -> getString(R.string.login)
            AuthOptions.Free -> getString(R.string.login)
        }
        binding.fabCreateChat.apply {
            setOnClickListener {
                findNavController().navigate(R.id.usersFragment)
            }
        }
    }

    /**
     * Registered on viewLifecycleOwner, so this runs on view resumes, when the binding is
     * available.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkContentFreshnes() {
        ForegroundWatcher.apply {
            if (isNeedReloadContent()) {
                // Looks up child pages by FragmentPagerAdapter's tag format
                // "android:switcher:<pagerId>:<position>" for positions 0 to 2; pages not yet
                // created are dropped.
                val listOf = listOfNotNull(
                        childFragmentManager.findFragmentByTag("android:switcher:${binding.chatPager.id}:0"),
                        childFragmentManager.findFragmentByTag("android:switcher:${binding.chatPager.id}:1"),
                        childFragmentManager.findFragmentByTag("android:switcher:${binding.chatPager.id}:2")
                )

                // Only runs when the watcher reports that a reload is needed, and then returns to
                // the followed tab.
                binding.chatPager.setCurrentItem(0, false)
                resetTimeInBg()

            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Checked on every start, so a registration that happens while the fragment is stopped
        // shows the button once it starts again.
        binding.fabCreateChat.isVisible = BuildConfig.CHAT_ALLOW_CREATE_CHAT && Brasarel.isUserRegistered.invoke()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing the view lifecycle instead of the fragment's own ties the ON_RESUME callback
        // to the current view.
        viewLifecycleOwner.lifecycle.addObserver(this)

        // setupUI runs first, so the pager and register button are configured before the data
        // observers start updating views.
        setupUI()

        setupData()
    }

}
