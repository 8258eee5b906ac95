/*
 * Hosts the app's main screen: a bottom tab bar that swaps tab fragments into one container, a
 * Compose toolbar and drawer fed from MainViewModel state, pull-to-refresh, tooltips and popups,
 * and a return to the splash screen once the session ends. onViewCreated runs setupUI, setupTabs
 * and setupData in that order, and onStart runs setupTabs again, so collectors launched there are
 * cancelled and relaunched through tabsJob and toolbarJob. Picking a tab calls replaceFragment,
 * whose commit calls updateToolbarMenu, which picks a menu resource for the fragment now in the
 * container and passes it to setTabMenu, which publishes the menu items to vm.toolbarState.
 * Channel changes replace the navToSearch and onDashboardClick lambdas, and the toolbar and drawer
 * actions use them later.
 */
package io.brasarel.app.v2.presentation.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow
import androidx.navigation.navOptions
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.imageLoader
import com.google.android.material.bottomnavigation.findMenuItemView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import io.brasarel.app.BuildConfig
import io.brasarel.app.R
import io.brasarel.app.commercial.GoogleAdsHelper
import io.brasarel.app.commercial.UMPHelper
import io.brasarel.app.databinding.FragmentMainNewBinding
import io.brasarel.app.new_design.main.components.drawer.Drawer
import io.brasarel.app.new_design.main.components.toolbar.MainToolbar
import io.brasarel.app.ui.Alerts
import io.brasarel.app.ui.main.chats.ChatTabsFragment
import io.brasarel.app.ui.main.feed.FeedFragment
import io.brasarel.app.ui.main.stories.StoriesFragment
import io.brasarel.app.ui.pinned.PinnedFragment
import io.brasarel.app.ui.web.WebActivity
import io.brasarel.app.utils.android.dpI
import io.brasarel.app.utils.android.watchNotNull
import io.brasarel.app.ui.start.channels.adapter.ChannelsAdapter
import io.brasarel.app.v2.presentation.ui.main.me.MeTabFragment
import io.brasarel.app.v2.presentation.ui.main.me.profile.ProfileFragment
import io.brasarel.app.v2.signup.popups.SignUpDialog
import io.brasarel.auth.oidc.OIDCSignOutContact
import io.brasarel.base.arch.BaseFragment
import io.brasarel.base.prefs.PrefsManager
import io.brasarel.base.ui.launchWhenStarted
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.entity.canOpenDashboardEdit
import io.brasarel.sdk.errors.NoInternetException
import io.brasarel.tooltip.ui.Tooltip
import io.brasarel.tooltip.ui.TooltipManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MainFragment : BaseFragment<FragmentMainNewBinding, MainViewModel, MainEvent>(FragmentMainNewBinding::inflate) {

    /**
     * sharedViewModel gives the activity-scoped instance from Koin, so the toolbar state and flags
     * written here are the ones other fragments of the same activity see.
     */
    override val viewModel: MainViewModel by sharedViewModel()

    /**
     * Created lazily on first use in onResume; requireActivity throws if the fragment is not
     * attached at that point.
     */
    val umpHelper: UMPHelper by lazy {
        UMPHelper(requireActivity())
    }

    private val args: MainFragmentArgs by navArgs()

    override fun onReady(savedInstanceState: Bundle?) {

    }

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment is started. The callback ignores the result and always goes on with
     * processLogout.
     */
    private val oidcSignOutContract: ActivityResultLauncher<Intent> = registerForActivityResult(
        OIDCSignOutContact(),
        ActivityResultCallback {
            vm.processLogout()
        }
    )

    /**
     * Looks a child fragment up by tag; replaceFragment tags each tab with tab.name and
     * goToPublicChatsTab uses "Chats".
     */
    private val findFragment = { name: String -> childFragmentManager.findFragmentByTag(name) }

    override fun handleEvent(event: MainEvent) {
        when (event) {
            is MainEvent.SignOutFromOIDC -> oidcSignOutContract.launch(event.intent)
            // The dialog is stored so onSignedOut can dismiss it when the session ends.
            MainEvent.ShowProgress -> progress = Alerts.showWaiting(requireContext(), false)
        }
    }

    /**
     * Receives lists from onChannelsLoaded; tapping a row calls onChannelSelected.
     */
    private val channelsAdapter = ChannelsAdapter(::onChannelSelected)

    /** The sign-out's progress, shown until the session has ended. */
    private var progress: android.app.Dialog? = null

    /** The session ended (a logout here or elsewhere): the app starts over at the first screen of its auth mode. */
    private fun onSignedOut() {
        progress?.dismiss()
        // The splash screen is the target whatever tab is open; the back stack handling comes from
        // PopUpToMainAction.
        findNavController().navigate(R.id.splashFragment, null, navOptions(PopUpToMainAction()))
    }

    /**
     * Replaces the two click lambdas without calling them; later clicks read whatever channel was
     * current at that time. When canOpenDashboardEdit is false the dashboard click does nothing.
     */
    internal fun onChannelChanged(channel: Channel) {
        navToSearch = { onChannelSelected(channel) }
        onDashboardClick =
            if (!channel.canOpenDashboardEdit()) {
                {}
            } else {
                // Built once per channel change from the channel's subdomain, a dot and the
                // configured domain, under https.
                val link = "https://${channel.subdomain}.${Brasarel.getConfiguration().domain}"
                { WebActivity.launch(requireContext(), link, "Dashboard") }
            }
    }

    /**
     * Switches channel in the view model and tells TooltipManager to skip the ChannelSwitcher
     * tooltip.
     */
    internal fun onChannelSelected(channel: Channel) {
        vm.setChannel(channel.id)
        TooltipManager.skip(Tooltip.ChannelSwitcher)
    }

    private fun onChannelsLoaded(channels: List<Channel>) {
        channelsAdapter.submitList(channels)
    }

    /**
     * Suspends only for the sign-in dialog, which waits for its result; a null popup does nothing.
     */
    internal suspend fun onPopupStateReceived(popup: MainFragmentState.Popup?) {
        when (popup) {
            is MainFragmentState.Popup.Tooltip -> {
                // The inner when must cover every Tooltip subtype. Dashboard and ChannelSwitcher
                // point at the toolbar, whose menu and channel name they are about.
                val (tooltip, view) =
                    when (popup) {
                        MainFragmentState.Popup.Tooltip.ChatTabTooltip -> Tooltip.Chat to binding.mainTabsNavigation.findMenuItemView(
                            R.id.nav_tab_chats,
                        )

                        MainFragmentState.Popup.Tooltip.FeedTabTooltip -> Tooltip.Feed to binding.mainTabsNavigation.findMenuItemView(
                            R.id.nav_tab_feed,
                        )

                        MainFragmentState.Popup.Tooltip.PinnedTabTooltip -> Tooltip.Pinned to binding.mainTabsNavigation.findMenuItemView(
                            R.id.nav_tab_pinned,
                        )

                        MainFragmentState.Popup.Tooltip.ProfileTabTooltip -> {
                            Tooltip.CompleteProfile to binding.mainTabsNavigation.findMenuItemView(
                                R.id.nav_tab_profile,
                            )
                        }

                        MainFragmentState.Popup.Tooltip.Stories1TabTooltip -> Tooltip.Stories1 to binding.mainTabsNavigation.findMenuItemView(
                            R.id.nav_tab_stories,
                        )

                        MainFragmentState.Popup.Tooltip.Stories2TabTooltip -> Tooltip.Stories2 to binding.mainTabsNavigation.findMenuItemView(
                            R.id.nav_tab_stories2,
                        )

                        MainFragmentState.Popup.Tooltip.DashboardTooltip -> Tooltip.Dashboard to binding.toolbar
                        MainFragmentState.Popup.Tooltip.ChannelSwitcherTooltip -> Tooltip.ChannelSwitcher to binding.toolbar
                    }
                // A null view from the lookup means no tooltip is shown and TooltipShownAction is
                // not passed on.
                view?.let {
                    TooltipManager
                        .showTooltip(
                            requireActivity(),
                            tooltip,
                            it,
                            TooltipShownAction(tooltip, this),
                        )
                }
            }

            is MainFragmentState.Popup.InAppMessagePopup -> {
                // Opens the in-app message screen by deep link, with the message id as the last
                // path segment.
                val uri = "nav://in-app-message/${popup.message.id}"
                findNavController().navigate(Uri.parse(uri))
            }

            MainFragmentState.Popup.SignInDialog -> {
                // Set before the dialog runs, so the flag is stored whatever the user chooses.
                prefs.isLoginPopupShown = true
                val result = SignUpAction(this)()
                // Only a SignIn result reloads data; any other result leaves the screen as it is.
                if (result == SignUpDialog.Result.SignIn) {
                    vm.refresh()
                }
            }

            MainFragmentState.Popup.InAppReviewPopup ->
                findNavController().navigate(Deeplinks.OpenInAppReviewPopup())

            null -> {}
        }
    }

    var navToSearch: () -> Unit = {}
    var onDashboardClick: () -> Unit = {}

    internal fun onRefreshStateChanged(state: MainViewModel.RefreshState) {
        // The spinner shows only while Loading; Success or Failure both hide it.
        binding.mainRefreshSrl.isRefreshing = state is MainViewModel.RefreshState.Loading
        if (state is MainViewModel.RefreshState.Failure) {
            // Missing network gets a Retry action that reloads; any other failure shows a generic
            // message with no action.
            if (state.reason is NoInternetException) {
                Snackbar.make(requireView(), R.string.error_no_internet, Snackbar.LENGTH_LONG)
                    .setAction(R.string.action_retry) {
                        vm.refresh()
                    }
                    .show()
            } else {
                Snackbar.make(requireView(), R.string.error_unknown_error, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    internal suspend fun onScreenStateReceived(state: MainFragmentState) {}

    val vm: MainViewModel
        get() = viewModel

    /**
     * Puts a new instance of the tab's fragment into the container each time. The menu is rebuilt
     * in runOnCommit because updateToolbarMenu inspects the container, which holds the new
     * fragment only after the commit has run; the three enabled flags are set at once, before
     * that.
     */
    private fun replaceFragment(tab: Tabs) {

        childFragmentManager
            .beginTransaction()
            .replace(R.id.tab_container, tab.fragment(), tab.name)
            .runOnCommit { updateToolbarMenu() }
            .commit()
        vm.toolbarState.menu.edit.enabled.value = tab.menuProfileEditSearchEnabled
        vm.toolbarState.menu.search.enabled.value = tab.menuSearchEnabled
        vm.toolbarState.menu.notes.enabled.value = tab.menuNotificationsEnabled

    }

    /**
     * Inflates the menu resource into a throwaway PopupMenu menu only to get MenuItem objects,
     * then publishes them as a list for the Compose toolbar.
     */
    private fun setTabMenu(menuId: Int) {
        requireActivity().menuInflater
            .apply {
                val menu = PopupMenu(requireContext(), binding.toolbar).menu
                inflate(menuId, menu)
                vm.toolbarState.menu.items.value = menu.children.toList()
            }
    }

    /**
     * Unread chat count drives the chats badge: 0 hides it, and 3 shows a visible badge reading 3
     * in the primary color.
     */
    private fun setupChatUnread() {
        vm.unreadChats
            .watchNotNull(this) {
                val badges = binding.mainTabsNavigation.getOrCreateBadge(R.id.nav_tab_chats)
                badges.isVisible = it != 0
                badges.number = it
                badges.backgroundColor = ContextCompat.getColor(requireContext(), io.brasarel.app.R.color.brasarel_primary)
            }
    }

    private fun setupData() {
        // Chats tab rule: CHAT_ENABLED false hides it; enabled with a registered user shows it;
        // enabled with an unregistered user follows CHAT_VISIBLE_FOR_DEMO.
        binding.mainTabsNavigation.menu.findItem(R.id.nav_tab_chats)?.isVisible =
            if (BuildConfig.CHAT_ENABLED)
                if (!Brasarel.isUserRegistered()) BuildConfig.CHAT_VISIBLE_FOR_DEMO
                else true
            else false
        // Pinned tab shows only when the configuration has a pinned tag.
        binding.mainTabsNavigation.menu.findItem(R.id.nav_tab_pinned)?.isVisible = Brasarel.getConfiguration_2().hasPinnedTag

        vm.refreshState
            .watchNotNull(this) {
                onRefreshStateChanged(it)
            }

        // Tied to the view lifecycle scope, so these collectors end with the view; only the first
        // element of each channel pair is used.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vm.channel.collectLatest {
                onChannelChanged(it.first)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vm.channels.collectLatest {
                onChannelsLoaded(it)
            }
        }
        launchWhenStarted {
            // Suspends until a user state whose user is null arrives (a null state counts too),
            // then signs out once; first stops collecting after that match.
            Brasarel.userState.first { it?.user == null }
            onSignedOut()
        }


        // The chats menu depends on whether the user is registered, so every user state rebuilds
        // the toolbar menu.
        vm.userState.watchNotNull(this) {
            updateToolbarMenu()
        }
        // Reapplies the chats and pinned visibility rules from setupData on every user state.
        vm.userState.watchNotNull(this) {
            binding.mainTabsNavigation.menu.findItem(R.id.nav_tab_chats)?.isVisible =
                if (BuildConfig.CHAT_ENABLED)
                    if (!Brasarel.isUserRegistered()) BuildConfig.CHAT_VISIBLE_FOR_DEMO
                    else true
                else false
            binding.mainTabsNavigation.menu.findItem(R.id.nav_tab_pinned)?.isVisible = Brasarel.getConfiguration_2().hasPinnedTag
        }
    }

    private val onItemSelectedListener =
        NavigationBarView.OnItemSelectedListener { item ->
            Log.d("MainFragment", "selected tab id changed: ${item.itemId}")
            // Every tab keeps pull-to-refresh except profile. Unknown ids change no content but
            // still show the toolbar.
            when (item.itemId) {
                R.id.nav_tab_feed -> {
                    replaceFragment(Tabs.Feed)
                    binding.mainRefreshSrl.isEnabled = true
                }

                R.id.nav_tab_pinned -> {
                    replaceFragment(Tabs.Pinned)
                    binding.mainRefreshSrl.isEnabled = true
                }

                R.id.nav_tab_stories -> {
                    replaceFragment(Tabs.Stories)
                    binding.mainRefreshSrl.isEnabled = true
                }

                R.id.nav_tab_stories2 -> {
                    replaceFragment(Tabs.Stories2)
                    binding.mainRefreshSrl.isEnabled = true
                }

                R.id.nav_tab_chats -> {
                    replaceFragment(Tabs.Chats)
                    binding.mainRefreshSrl.isEnabled = true
                }

                R.id.nav_tab_profile -> {
                    replaceFragment(Tabs.Profile)
                    binding.mainRefreshSrl.isEnabled = false
                }
            }
            vm.displayToolbar.value = true
            // Returning true lets the navigation bar mark the item as selected.
            true
        }

    /**
     * Reselecting passes to the current tab only if it implements IMainTab; other fragments ignore
     * it.
     */
    private val onItemReselectedListener =
        NavigationBarView.OnItemReselectedListener { item ->
            val fragment = childFragmentManager.findFragmentById(R.id.tab_container)
            (fragment as? IMainTab)?.onReselected()
        }

    /**
     * Kept so setupTabs, which runs from both onViewCreated and onStart, cancels the previous
     * collectors before starting new ones and no flow is collected twice.
     */
    private var tabsJob: Job? = null
    private var toolbarJob: Job? = null

    private fun setupTabs() {
        binding.mainTabsNavigation.setOnItemSelectedListener(onItemSelectedListener)
        binding.mainTabsNavigation.setOnItemReselectedListener(onItemReselectedListener)
        // The start tab is installed only when the container is empty; a fragment already there is
        // kept and only its menu is rebuilt.
        if (childFragmentManager.findFragmentById(R.id.tab_container) == null) {
            replaceFragment(Tabs.start(requireContext()))
            // The default menu is used unless chat creation is allowed and the user is registered.
            setTabMenu(if (!BuildConfig.CHAT_ALLOW_CREATE_CHAT || !Brasarel.isUserRegistered()) R.menu.menu_tab_default else Tabs.Chats.menu)
        } else {
            updateToolbarMenu()
        }

        val tabsSetup = TabsSetup(this)
        tabsJob?.cancel()
        tabsJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vm.tabs
                .collectLatest {
                    tabsSetup(it)
                }
        }

        val toolbarAnimation = ToolbarAnimation(this)
        toolbarJob?.cancel()
        toolbarJob = launchWhenStarted {
            vm.displayToolbar
                .collectLatest {
                    toolbarAnimation(it)
                }
        }
    }

    private val prefs: PrefsManager by inject()

    private fun setupUI() {
        // The toolbar states are read inside the composition, so changes to them recompose the
        // toolbar.
        binding.toolbar.setContent {
            MainToolbar(
                channelId = vm.toolbarState.channelId.longValue,
                title = vm.toolbarState.title.value,
                subtitle = vm.toolbarState.subtitle.value,
                logoUrl = vm.toolbarState.logo.value,
                multipleChannels = !vm.toolbarState.singleChannel.value,
                menu = vm.toolbarState.menu,
                onSearchClick = NavToSearchAction(this),
                onDashboardClick = DashboardClickAction(this),
                onRetryClick = { vm.refresh() },
                onNotesClick = { vm.checkPopups() },
                onLogoutClick = ViewModelLogoutAction(this),
                onChannelClick = OpenDrawerAction(this),
                onItemClick = { onOptionsItemSelected(it) },
            )
        }

        binding.drawerContent.setContent {
            // Starts as an empty list until the first emission.
            val channels by vm.drawerChannels.collectAsState(initial = emptyList())
            // The user state tells a demo user; a null one counts as logged out.
            val isDemo by vm.userState.asFlow().collectAsState(initial = null)
            // Only an explicit false counts as logged in: a demo user (true) and the null initial
            // value both give false.
            val isLoggedIn = isDemo == false
            Drawer(
                channels = channels,
                isLoggedIn = isLoggedIn,
                onSearchClick = NavToSearchAction(this),
                onDashboardClick = DashboardClickAction(this),
                onRetryClick = { vm.refresh() },
                onLogoutClick = ViewModelLogoutAction(this),
                onChannelClick = ChannelSelectedAction(this),
            )
        }

        // Swiping only starts a refresh; the spinner is then driven by onRefreshStateChanged.
        binding.mainRefreshSrl.setOnRefreshListener {
            vm.refresh()
        }
    }

    /**
     * Maps the fragment type in the container to a menu; chats falls back to the Feed menu unless
     * chat creation is allowed and the user is registered. An empty container or any other type
     * leaves the menu as it was.
     */
    private fun updateToolbarMenu() {
        val fragment = childFragmentManager.findFragmentById(R.id.tab_container)
        when (fragment) {
            is FeedFragment -> setTabMenu(Tabs.Feed.menu)
            is StoriesFragment -> setTabMenu(Tabs.Stories.menu)
            is PinnedFragment -> setTabMenu(Tabs.Pinned.menu)
            is ChatTabsFragment -> setTabMenu(if (!BuildConfig.CHAT_ALLOW_CREATE_CHAT || !Brasarel.isUserRegistered()) Tabs.Feed.menu else Tabs.Chats.menu)
            is MeTabFragment -> setTabMenu(Tabs.Me.menu)
            is ProfileFragment -> setTabMenu(Tabs.Profile.menu)
        }
    }

    /**
     * Also reached from the Compose toolbar through onItemClick. Ids not listed do nothing here,
     * and the result is always the superclass's.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_settings -> findNavController().navigate(R.id.NavigateToSettings)
            R.id.menuCrateChat -> findNavController().navigate(R.id.usersFragment)
            R.id.menu_edit -> ProfileEditAction(this)()
            R.id.menu_search -> navToSearch()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs init on every resume, not only the first.
        umpHelper.init()
    }

    override fun onStart() {
        super.onStart()
        // Checks popups, then reinstalls the tab listeners and restarts the collectors.
        vm.checkPopups()
        setupTabs()
        // The selection listener is not rerun on restart, so pull-to-refresh is turned off here
        // again when profile is showing.
        if (childFragmentManager.findFragmentById(R.id.tab_container) is ProfileFragment)
            binding.mainRefreshSrl.isEnabled = false
    }

    /**
     * Listeners are removed while selectedItemId is set, because setting it fires the selection
     * listener, which would replace this fragment with a Chats tab lacking the public argument.
     * They must be restored only after that assignment.
     */
    fun goToPublicChatsTab() {
        binding.mainTabsNavigation.setOnItemSelectedListener(null)
        binding.mainTabsNavigation.setOnItemReselectedListener(null)

        val fragment = Tabs.Chats.fragment().apply {
            arguments = bundleOf("tab" to "public")
        }
        childFragmentManager
            .beginTransaction()
            .replace(R.id.tab_container, fragment, "Chats")
            .runOnCommit { updateToolbarMenu() }
            .commit()
        vm.toolbarState.menu.edit.enabled.value = Tabs.Chats.menuProfileEditSearchEnabled
        vm.toolbarState.menu.search.enabled.value = Tabs.Chats.menuSearchEnabled
        vm.toolbarState.menu.notes.enabled.value = Tabs.Chats.menuNotificationsEnabled
        binding.mainRefreshSrl.isEnabled = true

        binding.mainTabsNavigation.selectedItemId = R.id.nav_tab_chats

        binding.mainTabsNavigation.setOnItemSelectedListener(onItemSelectedListener)
        binding.mainTabsNavigation.setOnItemReselectedListener(onItemReselectedListener)
    }

    override fun onStop() {
        super.onStop()
        // Leaves the toolbar visible for the next time the screen is shown.
        viewModel.setDisplayToolbar(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupTabs()
        setupData()
        GoogleAdsHelper.loadInterstitial()
        // The refresh spinner moves from 56 dp to 100 dp down, without scaling.
        binding.mainRefreshSrl.setProgressViewOffset(
            false,
            56.dpI,
            100.dpI,
        )

        // The chats argument is used once and then cleared, so a recreated view does not switch
        // again; setting selectedItemId goes through the selection listener, which replaces the
        // fragment.
        if (arguments?.get("tab") == "chats") {
            arguments?.putString("tab", null)
            binding.mainTabsNavigation.selectedItemId = R.id.nav_tab_chats
        }

        val data = requireActivity().intent?.data
        // For the chat-list deep link the chats item is checked, the fragment and menu are set
        // directly, and the intent data is cleared so the link is handled once.
        if (data?.toString() == "brasarel://chat_list") {
            binding.mainTabsNavigation.menu
                .findItem(R.id.nav_tab_chats)
                .isChecked = true
            val tab = Tabs.Chats
            replaceFragment(tab)
            setTabMenu(tab.menu)
            requireActivity().intent.data = null
        }
        setupChatUnread()
        // collectLatest cancels handling of an earlier state or popup that is still suspended,
        // such as a pending sign-in dialog, when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vm.state.collectLatest(ScreenStateReceiver(this@MainFragment))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vm.popupState.collectLatest(PopupStateReceiver(this@MainFragment))
        }
        Log.d("COIL_KT", "MAIN ${requireContext().imageLoader}")
    }
}
