/*
 * Drives the sign-in navigation graph in SSO auth mode inside a bare FragmentActivity, using
 * activity, nav, tap and type from SignInHost. AppConfiguration.authMode is shared state: startSso
 * sets it and the After method puts it back to Regular. Credential sign-in goes through the e-mail
 * screen. SSO goes through AppAuth's AuthorizationManagementActivity; the provider's form is
 * posted over HTTP by hand, and the redirect is fed back as the authorization response. Where
 * sign-in lands depends on the account: main for one channel, the channel list for several.
 */
package io.brasarel.app.ui.auth

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import io.brasarel.app.R
import io.brasarel.app.ui.web.WebActivity
import io.brasarel.app.v2.signup.SignInHost
import io.brasarel.core.config.AppConfiguration
import io.brasarel.core.config.AppConfiguration.AuthOptions
import io.brasarel.chat_ui.assertOpensChat
import io.brasarel.sdk.Brasarel
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Single sign-on mode: its sign-in screen, through the identity provider or with e-mail and password. */
@RunWith(RobolectricTestRunner::class)
class SSOSignInTest : SignInHost() {

    /** Starts the app's graph signed out in SSO mode, as the splash screen routes it. */
    private fun startSso(deeplink: String? = null) {
        // Set first, because the wait below expects the graph to settle on the SSO sign-in screen
        // in this mode.
        AppConfiguration.authMode = AuthOptions.SSO
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The deeplink is passed as the graph's start argument and is null when none is given.
        val host = NavHostFragment.create(R.xml.nav_graph, bundleOf("deeplink" to deeplink))
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        nav = host.navController
        waitFor { nav.currentDestination?.id == R.id.ssoSignInFragment }
    }

    private fun signInWithCredentials(email: String, password: String) {
        // The e-mail screen may already be open from an earlier call in the same test, so it is
        // only navigated to once.
        if (nav.currentDestination?.id != R.id.emailSignInFragment) {
            tap(R.id.signInWithCredentials)
            waitFor { nav.currentDestination?.id == R.id.emailSignInFragment }
        }
        type(R.id.etEmail, email)
        type(R.id.etPassword, password)
        // tvOptionEmail is the submit control; a later test checks that it stays disabled for an
        // invalid form.
        tap(R.id.tvOptionEmail)
    }

    @After
    fun regularMode() {
        AppConfiguration.authMode = AuthOptions.Regular
    }

    @Test
    fun credentialsSignInOpensMainForOneChannelAndTheListForSeveral() {
        startSso()
        signInWithCredentials("ed@example.com", "ed-secret")
        waitFor { nav.currentDestination?.id == R.id.main }
        // This account lands on main, and the check reads its active channel, 11; the next block
        // reads the user id instead.
        assertEquals(11L, Brasarel.activeChannel)

        // Logging out before the second startSso lets the new graph start signed out again.
        runBlocking { Brasarel.logout(false) }
        startSso()
        signInWithCredentials("ada@example.com", "ada-secret")
        waitFor { nav.currentDestination?.id == R.id.startChannelsScreen }
        assertEquals(1L, Brasarel.getMe()?.id)
    }

    @Test
    fun termsOpenInTheAppAndTheEmailScreenRefusesAnInvalidFormAndUnknownCredentials() {
        startSso()
        tap(R.id.termsOfService)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component?.className)
        assertEquals(activity.getString(R.string.links_terms_of_servise), page.getStringExtra("link"))

        // A three-character password leaves the form invalid, so the submit control must be
        // disabled.
        signInWithCredentials("ada@example.com", "abc")
        assertFalse(screenView(R.id.tvOptionEmail).isEnabled)

        signInWithCredentials("ada@example.com", "wrong")
        val message = activity.getString(R.string.brasarel_error_unknown_credentials)
        // The toast must match the unknown-credentials string resource, and the screen must stay
        // on the e-mail form.
        waitFor { ShadowToast.getTextOfLatestToast() == message }
        assertEquals(R.id.emailSignInFragment, nav.currentDestination?.id)
        assertNull(Brasarel.getMe())
    }

    @Test
    fun ssoSignsInAtTheIdentityProviderNamedByItsDiscoveryDocument() {
        installBrowser()
        startSso()
        signInWithSso("ada@example.com", "ada-secret")
        waitFor { nav.currentDestination?.id == R.id.startChannelsScreen }
        assertEquals(1L, Brasarel.getMe()?.id)
    }

    @Test
    fun aRefusalAtTheIdentityProviderShowsTheFailureAndStays() {
        installBrowser()
        startSso()
        signInWithSso("ada@example.com", "wrong")
        waitFor { ShadowToast.getTextOfLatestToast() == "Failed to auth with sso" }
        assertEquals(R.id.ssoSignInFragment, nav.currentDestination?.id)
        assertNull(Brasarel.getMe())
    }

    @Test
    fun aStartDeeplinkOpensAfterSignInAndFreeAccessOpensMain() {
        startSso(deeplink = "nav://app.com/chat/7")
        signInWithCredentials("ada@example.com", "ada-secret")
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // assertOpensChat checks the started intent against chat 7, taken from the start deeplink.
        assertOpensChat(shadowOf(activity).nextStartedActivity, 7)

        runBlocking { Brasarel.logout(false) }
        startSso()
        tap(R.id.tvContinueFree)
        waitFor { nav.currentDestination?.id == R.id.main }
        // Continue free signs in as the user with id 90.
        assertEquals(90L, Brasarel.getMe()?.id)
    }

    /** Taps "Sign in with SSO" and, in the browser, signs in on the provider's page, whose address the discovery gave. */
    private fun signInWithSso(email: String, password: String) {
        tap(R.id.optionSso)
        // AppAuth starts its management activity for a result, and that request is what gets
        // picked up here.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        // Building the management activity from the captured intent makes it open the
        // authorization page in the browser that installBrowser registered.
        val provider = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, started.intent).setup()
        val page = shadowOf(provider.get()).nextStartedActivity.data!!
        // With its query removed, the authorization page must be the oidc/authorize path under the
        // backend address held in the system property.
        assertEquals(System.getProperty("brasarel.api.url") + "oidc/authorize", page.buildUpon().clearQuery().build().toString())

        val back = signInAtProvider(page, email, password)
        // The redirect arrives as a new intent, and pause then resume lets AppAuth finish with a
        // result. That result is then handed to the sign-in activity, as the system would return
        // it.
        provider.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(activity, back)).pause().resume()
        val result = shadowOf(provider.get())
        shadowOf(activity).receiveResult(started.intent, result.resultCode, result.resultIntent)
    }

    /** Posts the provider's sign-in form; the redirect it answers with. */
    private fun signInAtProvider(page: Uri, email: String, password: String): Uri {
        val connection = URL(page.toString()).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302's Location header, which carries the
        // authorization response, can be read.
        connection.instanceFollowRedirects = false
        connection.doOutput = true
        // The form body is built from the arguments without URL encoding.
        connection.outputStream.use { it.write("email=$email&password=$password".toByteArray()) }
        assertEquals(302, connection.responseCode)
        return Uri.parse(connection.getHeaderField("Location"))
    }

    /**
     * Goes through the NavHostFragment to the screen it currently shows, then looks up the view on
     * that screen.
     */
    private fun screenView(id: Int) = activity.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<android.view.View>(id)

    /** A browser for the identity provider's pages, as a device has one. */
    private fun installBrowser() {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // The authorization request needs an installed app that handles browsable VIEW intents for
        // http or https; otherwise no page opens in signInWithSso.
        pm.installPackage(PackageInfo().apply { packageName = "org.example.browser"; signatures = arrayOf(Signature("00")) })
        val component = ComponentName("org.example.browser", "org.example.browser.Main")
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter("android.intent.action.VIEW").apply {
            addCategory("android.intent.category.BROWSABLE")
            addCategory("android.intent.category.DEFAULT")
            addDataScheme("http")
            addDataScheme("https")
        })
    }
}
