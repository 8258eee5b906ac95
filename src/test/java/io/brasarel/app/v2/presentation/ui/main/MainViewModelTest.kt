/*
 * Gets MainViewModel from Koin after a sign-in, as the app creates it, and checks which popup each
 * checkPopups call chooses and which events logout sends. nextPopup records the states emitted
 * during one check and returns the popup of the last one. Marking tooltips seen, changing
 * launchCounter or setting a preference decides what the next call chooses. It also defines
 * oidcAccessToken and installBrowser, which MainFragmentTest uses as well.
 */
package io.brasarel.app.v2.presentation.ui.main

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper

import androidx.lifecycle.viewModelScope

import com.fasterxml.jackson.databind.ObjectMapper

import io.brasarel.app.SharedHelper
import io.brasarel.app.core.AppAtStandIn
import io.brasarel.app.v2.presentation.ui.main.MainFragmentState.Popup
import io.brasarel.base.arch.BaseUIEvent
import io.brasarel.base.prefs.PrefsManager
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld.Method
import io.brasarel.tooltip.ui.Tooltip
import io.brasarel.tooltip.ui.TooltipManager

import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen's view model, created by Koin as the app creates it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest : KoinComponent {

    @get:Rule
    val app = AppAtStandIn()

    private val server get() = app.server

    @Before
    fun setUp() {
        TooltipManager.clear()
    }

    private fun signIn(method: Method) = runBlocking { get<SignInOld>()(method) }

    /**
     * Advances the main looper's clock one second per round, for up to 20 s of wall-clock time. It
     * returns without failing on timeout.
     */
    private fun idle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(5)
        }
    }

    /** The popup one checkPopups call chooses, or null when it chooses none. */
    private fun MainViewModel.nextPopup(): Popup? {
        val states = mutableListOf<MainFragmentState>()
        // The collector starts before checkPopups so that it records every state the check emits.
        // It is cancelled afterwards, so later calls do not add to this list.
        val collector = viewModelScope.launch { state.collect { states += it } }
        val check: Job = checkPopups()
        idle { check.isCompleted }
        // One more idle delivers updates posted to the main looper after the job has completed.
        shadowOf(Looper.getMainLooper()).idle()
        collector.cancel()
        assertTrue(check.isCompleted)
        // null when no state was collected or the last state carries no popup.
        return states.lastOrNull()?.popup
    }

    private fun seen(vararg tooltips: Tooltip) = tooltips.forEach(TooltipManager::setTooltipIsShown)

    @Test
    fun popupsComeOneACallInTheirOrder() {
        signIn(Method.Email("ed@example.com", "ed-secret"))
        // launchCounter 1 is an early launch. The demo test shows that 101 makes the store review
        // due.
        SharedHelper.launchCounter = 1
        val vm = get<MainViewModel>()

        // Each call chooses one popup. Marking a tooltip seen moves the next call on, and the
        // in-app message 501 from the server comes between two tooltips.
        assertEquals(Popup.Tooltip.FeedTabTooltip, vm.nextPopup())
        seen(Tooltip.Feed)
        assertEquals(501L, (vm.nextPopup() as Popup.InAppMessagePopup).message.id)
        assertEquals(Popup.Tooltip.Stories1TabTooltip, vm.nextPopup())
        // the bottom bar holds no second stories tab, so its tooltip is never asked for
        seen(Tooltip.Stories1)
        // Ed's one channel has no pinned story and he cannot switch channels; he edits it, so may open its dashboard
        TooltipManager.setTooltipShownInThisSession(true)
        // While a tooltip counts as shown in this session, the check chooses none. Clearing the
        // flag lets the dashboard tooltip come next.
        assertNull(vm.nextPopup())
        TooltipManager.setTooltipShownInThisSession(false)
        assertEquals(Popup.Tooltip.DashboardTooltip, vm.nextPopup())
        seen(Tooltip.Dashboard)
        assertEquals(Popup.Tooltip.ChatTabTooltip, vm.nextPopup())
        seen(Tooltip.Chat)
        assertEquals(Popup.Tooltip.ProfileTabTooltip, vm.nextPopup())
        seen(Tooltip.CompleteProfile)
        assertNull(vm.nextPopup())
    }

    @Test
    fun aUserOfSeveralChannelsIsShownThePinnedTabThenTheChannelSwitcher() {
        signIn(Method.Email("ada@example.com", "ada-secret"))
        SharedHelper.launchCounter = 1
        val vm = get<MainViewModel>()
        // Marks the earlier tooltips seen, so the first check reaches the pinned tab.
        seen(Tooltip.Feed, Tooltip.Stories1, Tooltip.Stories2)
        assertEquals(Popup.Tooltip.PinnedTabTooltip, vm.nextPopup())
        seen(Tooltip.Pinned)
        // Ada reads the channel shown, so it has no dashboard for her
        assertEquals(Popup.Tooltip.ChannelSwitcherTooltip, vm.nextPopup())
    }

    @Test
    fun theToolbarShowsTheActiveChannelAndTheDrawerTheOnesToSwitchTo() {
        signIn(Method.Email("ada@example.com", "ada-secret"))
        val vm = get<MainViewModel>()
        // The active channel's name, taken from the first value of channel, is paired with the
        // names drawerChannels offers. The drawer leaves out the active channel.
        fun shown() = runBlocking { vm.channel.first().first.name to vm.drawerChannels.first().map { it.name } }
        assertEquals("Morning News" to listOf("Team Room"), shown())
        vm.setChannel(11)
        assertEquals("Team Room" to listOf("Morning News"), shown())
    }

    @Test
    fun demoUserIsAskedToSignInFirstThenTheStoreReviewLater() {
        signIn(Method.Demo("demo_user@app.example", "DEMO_ACCOUNT_PASSWORD"))
        // With every tooltip skipped, only the sign-in dialog and the store review remain to be
        // chosen.
        Tooltip.values().forEach(TooltipManager::skip)
        val vm = get<MainViewModel>()

        SharedHelper.launchCounter = 1
        assertEquals(Popup.SignInDialog, vm.nextPopup())
        // This preference stops the sign-in dialog from being chosen again.
        get<PrefsManager>().isLoginPopupShown = true
        assertNull(vm.nextPopup())
        // the store review is asked for once, at a later launch
        SharedHelper.launchCounter = 101
        assertEquals(Popup.InAppReviewPopup, vm.nextPopup())
        // The review is chosen once. A second check at the same launch count chooses nothing.
        assertNull(vm.nextPopup())
    }

    private fun MainViewModel.logoutEvents(): List<Any?> {
        val events = mutableListOf<Any?>()
        // Records the value of every event. peekContent reads it without consuming it, and the
        // cast fails the test on any other event type.
        this.events.observeForever { events += (it.peekContent() as BaseUIEvent.Event<*>).value }
        val job = logout()
        idle { job.isCompleted }
        shadowOf(Looper.getMainLooper()).idle()
        return events
    }

    @Test
    fun logoutSignsOutAtTheIdentityProviderOrEndsTheSessionHere() {
        installBrowser()
        signIn(Method.OIDC(oidcAccessToken(server.url, "ada@example.com", "ada-secret"), "id-token-ada", server.url))
        // For an OIDC session, logout sends only an intent for the provider's sign-out, and the
        // session stays until that flow returns.
        val oidc = get<MainViewModel>().logoutEvents().single() as MainEvent.SignOutFromOIDC
        assertNotNull(oidc.intent)
        assertNotNull(Brasarel.getMe())

        signIn(Method.Email("ada@example.com", "ada-secret"))
        // For an e-mail session, logout sends only ShowProgress, and the session ends afterwards,
        // so the test waits for getMe to become null.
        assertEquals(listOf(MainEvent.ShowProgress), get<MainViewModel>().logoutEvents())
        idle { Brasarel.getMe() == null }
        assertNull(Brasarel.getMe())
    }
}

/** The access token that the identity provider hands out after its sign-in page, as the app's browser gets it. */
internal fun oidcAccessToken(url: String, email: String, password: String): String {
    // Turns redirects off so the 302 and its Location stay readable, then writes the form as the
    // request body. Callers read the response through the returned connection.
    fun post(path: String, form: String) = (URL(url + path).openConnection() as HttpURLConnection).apply {
        instanceFollowRedirects = false
        doOutput = true
        outputStream.use { it.write(form.toByteArray()) }
    }
    // Both requests carry the same client_id and URL-encoded redirect_uri, which the token request
    // has to repeat.
    val back = "client_id=app&redirect_uri=app%3A%2F%2Fback"
    // Signing in at the authorize path answers with a redirect whose Location carries the
    // authorization code as the code parameter.
    val code = Uri.parse(post("oidc/authorize?$back", "email=$email&password=$password").getHeaderField("Location")).getQueryParameter("code")
    // Exchanges the code at the token path for a JSON answer.
    val answer = post("oidc/token", "grant_type=authorization_code&code=$code&$back").inputStream.readBytes()
    // The access_token field of that answer, as text.
    return ObjectMapper().readTree(answer)["access_token"].asText()
}

/** A browser for the identity provider's pages, as a device has one. */
internal fun installBrowser() {
    // The shadow of the test application's package manager, where packages can be registered.
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    pm.installPackage(PackageInfo().apply { packageName = "org.example.browser"; signatures = arrayOf(Signature("00")) })
    val component = ComponentName("org.example.browser", "org.example.browser.Main")
    pm.addActivityIfNotPresent(component)
    // A VIEW filter with BROWSABLE and DEFAULT for http and https makes this activity answer web
    // links, so a lookup for browsers finds it.
    pm.addIntentFilterForActivity(component, IntentFilter("android.intent.action.VIEW").apply {
        addCategory("android.intent.category.BROWSABLE")
        addCategory("android.intent.category.DEFAULT")
        addDataScheme("http")
        addDataScheme("https")
    })
}
