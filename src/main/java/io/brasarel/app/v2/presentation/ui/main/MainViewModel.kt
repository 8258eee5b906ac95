package io.brasarel.app.v2.presentation.ui.main

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import io.brasarel.app.BuildConfig
import io.brasarel.app.SharedHelper
import io.brasarel.app.commercial.AdUnit
import io.brasarel.app.commercial.GoogleAdsCache
import io.brasarel.app.commercial.GoogleAdsHelper
import io.brasarel.app.core.App
import io.brasarel.app.ui.main.chats.ChatsViewModels
import io.brasarel.app.v2.presentation.ui.main.notes.NotesViewModel
import io.brasarel.auth.oidc.GetOIDCConfigurationUseCase
import io.brasarel.auth.oidc.OIDCClient
import io.brasarel.base.arch.BaseAndroidViewModel
import io.brasarel.base.prefs.PrefsManager
import io.brasarel.core.config.AppConfiguration
import io.brasarel.iam.domain.interactors.GetInAppMessageUseCase
import io.brasarel.in_app_review.domain.usecase.IsNeedToShowInAppReview
import io.brasarel.sdk.AppEvents
import io.brasarel.sdk.ErrorHandler
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.notes.NotesLocal
import io.brasarel.sdk.data.db.tables.AuthProviderTable
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.domain.usecases.auth.GetAuthProvider
import io.brasarel.sdk.domain.usecases.channel.GetUserChannelsFlow
import io.brasarel.sdk.v2.domain.usecases.user.IsUserDemoLiveData
import io.brasarel.tooltip.domain.interactors.IsChannelSwitcherTooltipAvailable
import io.brasarel.tooltip.domain.interactors.IsChatTooltipAvailable
import io.brasarel.tooltip.domain.interactors.IsDashboardTooltipAvailable
import io.brasarel.tooltip.domain.interactors.IsEditProfileTooltipAvailable
import io.brasarel.tooltip.ui.Tooltip
import io.brasarel.tooltip.ui.TooltipManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.properties.Delegates

class MainViewModel(application: Application) :
        BaseAndroidViewModel<MainEvent>(application), KoinComponent {

    var lastRefreshTime: Long = 0
    private var refreshJob: Job? = null

    private val repo: ContentRepository by inject()
    private val db: AppDatabase by inject()
    private val getChannels: GetUserChannelsFlow by inject()
    private val _channels = getChannels()
    /**
     * Keeps only channels whose active flag is false, sorted by name; empty lists never reach
     * collectors.
     */
    val channels = _channels.filter { it.isNotEmpty() }.map { it.filter { it.active == false }.sortedBy { it.name } }
    val drawerChannels = _channels.filter { it.isNotEmpty() }.map { it.filter { it.active == false }.sortedBy { it.name } }
    /**
     * Pairs the first channel with whether more than one channel exists, which drives
     * singleChannel in the toolbar.
     */
    val channel = _channels.filter { it.isNotEmpty() }
            .mapNotNull { it.firstOrNull()?.let { ch -> Pair(ch, it.size > 1) } }
            .filterNotNull()
    val tabs = channel.map { it.first.tabs }.distinctUntilChanged()

    private val notesLocal: NotesLocal by inject()

    /**
     * flatMapLatest drops the previous channel's count when the channel changes.
     */
    val unreadNotes = channel.map { it.first.id }
            .flatMapLatest { notesLocal.countFlow(it) }
            .distinctUntilChanged()
    val refreshState = MutableLiveData<RefreshState>()

    val notesVM = NotesViewModel(viewModelScope.coroutineContext)
    val chatsVM = ChatsViewModels(viewModelScope.coroutineContext)

    private val prefs: PrefsManager by inject()

    val _userState: IsUserDemoLiveData by inject()
    val userState: LiveData<Boolean> = _userState()

    /**
     * Empty lists are filtered out, so this count never drops to 0 through this flow.
     */
    var unreadChats: LiveData<Int> = db.chatsDao().getFollowedChatPreviewListFlow()
            .filter { it.isNotEmpty() }
            .map { it.size }
            .asLiveData()

    val displayToolbar = MutableStateFlow(true)

    private val getInAppMessage: GetInAppMessageUseCase by inject()

    // Every change of the screen state is pushed to the shared flow below
    private var _stateValue: MainFragmentState by Delegates.observable(MainFragmentState()) { _, _, newValue ->
        viewModelScope.launch { _state.emit(newValue) }
    }
    /**
     * This flow has no replay, so a collector only receives screen states set after it subscribes,
     * and popupState inherits that.
     */
    private val _state = MutableSharedFlow<MainFragmentState>()
    val state: SharedFlow<MainFragmentState> = _state.asSharedFlow()

    val popupState = _state.map { it.popup }.distinctUntilChanged()

    val toolbarState = ToolbarState()

    val intercitical = GoogleAdsHelper.intercitical

    init {
        // Toolbar fields update on every emission, but the notes and chats view models are reset
        // only when the channel id changes.
        channel.onEach {
            toolbarState.channelId.longValue = it.first.id
            toolbarState.title.value = it.first.organization.name
            toolbarState.subtitle.value = it.first.name
            toolbarState.logo.value = it.first.image
            toolbarState.singleChannel.value = it.second.not()
        }
                .map { it.first.id }
                .distinctUntilChanged()
                .map {
                    notesVM.setChannelId(it)
                    chatsVM.setChannelId(it)
                }
                .launchIn(viewModelScope)

        unreadNotes.onEach {
            toolbarState.menu.notes.badge.value = it
        }.launchIn(viewModelScope)

        // Only events that happen after the view model was created are handled
        val time = System.currentTimeMillis()

        // Events stamped before this view model existed are dropped, so an old refresh event is
        // not replayed.
        Brasarel.events.events
                .filterNotNull()
                .filter { it.time >= time }
                .filter { it is AppEvents.Event.RefreshEvent }
                .map { it as AppEvents.Event.RefreshEvent }
                .onEach {
                    // Only one refresh runs at a time; a new event cancels the one in progress.
                    refreshJob?.cancel()
                    refreshJob = refresh()
                }.launchIn(viewModelScope)
    }

    /**
     * This property must stay above the init block that registers it, because initializers run in
     * textual order and it would otherwise still be null there.
     */
    private val observer: (Boolean) -> Unit = {
        Log.d("MainViewModel", "refresh()  user observer")
        refreshJob?.cancel()
        refreshJob = refresh()
    }

    init {
        // observeForever is not tied to a lifecycle, so the observer is removed in onCleared; if
        // userState already holds a value, refresh runs immediately.
        userState.observeForever(observer)
        // Banner preloading happens only after mobile ads initialization was started.
        if (GoogleAdsHelper.isMobileAdsInitializeCalled.get()) {
            GoogleAdsCache.get(application, AdUnit.Banner1, 2)
            GoogleAdsCache.get(application, AdUnit.Banner2, 7)
            GoogleAdsCache.get(application, AdUnit.BannerFeed, 14)
        }
    }

    private val getSignInProvider: GetAuthProvider by inject()
    private val getOIDCConfiguration: GetOIDCConfigurationUseCase by inject()

    /**
     * Shows at most one popup per call, in priority order, each after a 5 second delay: the feed
     * tooltip, the in-app message, the stories, pinned, dashboard, channel switcher, chat and
     * profile tooltips, the sign-in dialog, then the in-app review.
     */
    fun checkPopups() = viewModelScope.launch {
        if (!TooltipManager.isShown) {
            if (!TooltipManager.isTooltipIsShown(Tooltip.Feed) && Tooltip.Feed.isEnabled(context)) {
                delay(5_000)
                _stateValue = _stateValue.copy(MainFragmentState.Popup.Tooltip.FeedTabTooltip)
                return@launch
            }
        }

        val inAppMessage = getInAppMessage().onFailure {
            Log.d("checkPopups", "failed to load in-app-message", it)
        }.getOrNull()

        if (inAppMessage != null) {
            delay(5_000)
            _stateValue = _stateValue.copy(MainFragmentState.Popup.InAppMessagePopup(inAppMessage))
            return@launch
        }

        if (!TooltipManager.isShown) {
            if (!TooltipManager.isTooltipIsShown(Tooltip.Stories1) && Tooltip.Stories1.isEnabled(context)) {
                if (BuildConfig.TAB_STORIES_ENABLED) {
                    delay(5_000)
                    _stateValue = _stateValue.copy(MainFragmentState.Popup.Tooltip.Stories1TabTooltip)
                    return@launch
                }
            }
        }
        if (!TooltipManager.isShown) {
            if (!TooltipManager.isTooltipIsShown(Tooltip.Stories2) && Tooltip.Stories2.isEnabled(context)) {
                if (BuildConfig.TAB_STORIES2_ENABLED) {
                    delay(5_000)
                    _stateValue = _stateValue.copy(MainFragmentState.Popup.Tooltip.Stories2TabTooltip)
                    return@launch
                }
            }
        }
        if (!TooltipManager.isShown) {
            if (!TooltipManager.isTooltipIsShown(Tooltip.Pinned) && Tooltip.Pinned.isEnabled(context)) {
                if (BuildConfig.TAB_PINNED_ENABLED) {
                    // Suspends until the channel flow emits a non-empty list.
                    if (channel.first().first.pinned != null) {
                        delay(5_000)
                        _stateValue = _stateValue.copy(MainFragmentState.Popup.Tooltip.PinnedTabTooltip)
                        return@launch
                    }
                }
            }
        }

        val dash = Tooltip.Dashboard

        val dashboardTooltipIsAvailable: IsDashboardTooltipAvailable = getKoin().scopeRegistry.rootScope.get()
        // Later tooltips also require that no tooltip was shown this session and that the launch
        // counter is at least 1.
        if (dashboardTooltipIsAvailable.invoke() && !TooltipManager.isTooltipIsShown(dash) && !TooltipManager.isTooltipShownInThisSession && SharedHelper.launchCounter >= 1
        ) {
            // A tooltip whose text resource is blank is skipped and the next candidate is checked.
            if (getApplication<App>().getString(dash.tooltip).isNotBlank()) {
                delay(5_000)
                _stateValue = _stateValue.copy(MainFragmentState.Popup.Tooltip.DashboardTooltip)
                return@launch
            }
        }
        val channelSwitcher: IsChannelSwitcherTooltipAvailable = getKoin().scopeRegistry.rootScope.get()
        if (channelSwitcher.invoke() && !TooltipManager.isTooltipIsShown(Tooltip.ChannelSwitcher) && !TooltipManager.isTooltipShownInThisSession && SharedHelper.launchCounter >= 1) {
            if (getApplication<App>().getString(Tooltip.ChannelSwitcher.tooltip).isNotBlank()) {
                delay(5_000)
                _stateValue = _stateValue.copy(MainFragmentState.Popup.Tooltip.ChannelSwitcherTooltip)
                return@launch
            }

        }

        val chats: IsChatTooltipAvailable = getKoin().scopeRegistry.rootScope.get()
        if (chats.invoke() && !TooltipManager.isTooltipIsShown(Tooltip.Chat) && !TooltipManager.isTooltipShownInThisSession && SharedHelper.launchCounter >= 1) {
            if (getApplication<App>().getString(Tooltip.Chat.tooltip).isNotBlank()) {
                delay(5_000)
                _stateValue = _stateValue.copy(MainFragmentState.Popup.Tooltip.ChatTabTooltip)
                return@launch
            }
        }

        val profile: IsEditProfileTooltipAvailable = getKoin().scopeRegistry.rootScope.get()
        if (profile.invoke() && !TooltipManager.isTooltipIsShown(Tooltip.CompleteProfile) && !TooltipManager.isTooltipShownInThisSession && SharedHelper.launchCounter >= 1) {
            if (getApplication<App>().getString(Tooltip.CompleteProfile.tooltip).isNotBlank()) {
                delay(5_000)
                _stateValue = _stateValue.copy(MainFragmentState.Popup.Tooltip.ProfileTabTooltip)
                return@launch
            }
        }

        if (Brasarel.isUserDemo()) {
            // For a demo user in regular auth mode, the dialog appears once if it was never shown,
            // then on every launch whose counter is a multiple of 6, such as 6, 12 or 18.
            if ((
                            SharedHelper.launchCounter >= 1 && !prefs.isLoginPopupShown
                                    || SharedHelper.launchCounter >= 1 && SharedHelper.launchCounter % 6 == 0
                            ) && AppConfiguration.authMode.isRegular()
            ) {
                delay(5_000)
                _stateValue = _stateValue.copy(MainFragmentState.Popup.SignInDialog)
                return@launch
            }
        }

        // The in-app review is the last fallback and only appears when the use case allows it.
        if (!getKoin().scopeRegistry.rootScope.get<IsNeedToShowInAppReview>().invoke()) {
            return@launch
        }

        delay(5_000)
        _stateValue = _stateValue.copy(MainFragmentState.Popup.InAppReviewPopup)
    }

    override fun onCleared() {
        super.onCleared()
        userState.removeObserver(observer)
    }

    fun logout() = viewModelScope.launch {
        Log.d("MainViewModel", "logout() called: " + getSignInProvider())
        when (val p = getSignInProvider()) {
            is AuthProviderTable.Provider.OIDC -> {
                // If the OIDC configuration cannot be loaded, logout does nothing.
                val configuration = getOIDCConfiguration().getOrNull() ?: return@launch
                val client = OIDCClient(context, configuration)
                postEvent(MainEvent.SignOutFromOIDC(client.makeSignOutIntent(p.idToken, "com.example.app://logout-callback")))
            }

            is AuthProviderTable.Provider.Other -> {
                processLogout()
            }

            else -> {
                // Providers other than OIDC and Other leave the session untouched.
                return@launch
            }
        }
    }

    fun processLogout() = viewModelScope.launch {
        postEvent(MainEvent.ShowProgress)
        Brasarel.onSessionExpired()
    }

    /**
     * Runs on the IO dispatcher, so state is published with postValue rather than setValue.
     */
    fun refresh() = viewModelScope.launch(
            Dispatchers.IO + ErrorHandler {
                Log.d("MainViewModel", "", it)
                // Failures whose message contains "token missing" are only logged, and
                // refreshState then stays at Loading.
                if ((it.message ?: "").contains("token missing").not()) {
                    refreshState.postValue(RefreshState.Failure(it))
                }
            }
    ) {
        Log.d("MainViewModel", "refresh() called")
        refreshState.postValue(RefreshState.Loading)
        repo.refresh(Brasarel.activeChannel)
        refreshState.postValue(RefreshState.Loaded)
        notesVM.setChannelId(Brasarel.activeChannel)
        chatsVM.setChannelId(Brasarel.activeChannel)
        // Updated only after a refresh completes without error, and stays 0 until then.
        lastRefreshTime = System.currentTimeMillis()
    }

    fun setChannel(channelId: Long) {
        Brasarel.activeChannel = channelId
    }

    fun setDisplayToolbar(display: Boolean) {
        displayToolbar.value = display
    }

    sealed class RefreshState {
        object Loading : RefreshState()
        object Loaded : RefreshState()
        data class Failure(val reason: Throwable) : RefreshState()
    }
}
