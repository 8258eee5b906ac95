/*
 * Launches MainActivity from a launcher intent in Enterprise auth mode and walks the welcome,
 * login, two-factor and main screens on the real navigation graph. The auth mode and
 * LaunchMode.mode are shared state: Before sets the first, start sets the second, and After
 * restores both. Each outcome is judged by the current destination and by Brasarel.getMe. User ids
 * 6, 1 and 5 show which account signed in, the demo flag or id 91 shows the free path, and null
 * shows a refusal.
 */
package io.brasarel.app.ui.login

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import io.brasarel.app.MainActivity
import io.brasarel.app.R
import io.brasarel.app.configs.LaunchCounter
import io.brasarel.app.configs.LaunchMode
import io.brasarel.app.ui.auth.TwoFAData
import io.brasarel.app.ui.start.login.RegisterDialog
import io.brasarel.app.v2.signup.SignInHost
import io.brasarel.app.views.InputField
import io.brasarel.core.config.AppConfiguration
import io.brasarel.sdk.Brasarel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Enterprise sign-in: the welcome screen, its launch modes, the e-mail sign-in screen and registration. */
@RunWith(RobolectricTestRunner::class)
class EnterpriseSignInTest : SignInHost() {

    @Before
    fun enterprise() {
        AppConfiguration.authMode = AppConfiguration.AuthOptions.Enterprise
    }

    @After
    fun regular() {
        AppConfiguration.authMode = AppConfiguration.AuthOptions.Regular
        // start sets a launch mode in each test, so it is reset here as well as the auth mode.
        LaunchMode.mode = LaunchMode.Mode.LoginAndFree
    }

    /** Starts the app as the launcher does, signed out; the main screen is not in the build yet and shows blank. */
    private fun start(mode: LaunchMode.Mode = LaunchMode.Mode.LoginAndFree) {
        LaunchMode.mode = mode
        // A launcher intent makes MainActivity take its normal cold-start route to the welcome
        // screen.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        waitFor { nav.currentDestination?.id == R.id.welcomeScreen }
    }

    /**
     * Reaches past the NavHostFragment to the screen it currently shows.
     */
    private fun screen(): Fragment =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * The view must exist; if the id is missing on the current screen, this throws instead of
     * returning false.
     */
    private fun shown(id: Int) = screen().requireView().findViewById<View>(id)!!.visibility == View.VISIBLE

    private fun openLogin() {
        start()
        tap(R.id.wsMainActionBtn)
        waitFor { nav.currentDestination?.id == R.id.loginScreen }
    }

    private fun signIn(email: String, password: String) {
        // Sets the text on each InputField directly rather than typing it.
        screen().requireView().findViewById<InputField>(R.id.email)!!.text = email
        screen().requireView().findViewById<InputField>(R.id.password)!!.text = password
        tap(R.id.loginLoginBtn)
    }

    @Test
    fun signInWithEmailOpensMainForOneChannelAndTheChannelListForSeveral() {
        openLogin()
        signIn("ed@example.com", "ed-secret")
        waitFor { nav.currentDestination?.id == R.id.main }
        assertEquals(6L, Brasarel.getMe()?.id)

        // Logging out lets the second openLogin start from a signed-out welcome screen.
        runBlocking { Brasarel.logout(false) }
        openLogin()
        signIn("ada@example.com", "ada-secret")
        waitFor { nav.currentDestination?.id == R.id.startChannelsScreen }
        assertEquals(1L, Brasarel.getMe()?.id)
    }

    @Test
    fun aTwoFactorSetUpShowsTheSecretThenTheVerificationSignsIn() {
        openLogin()
        signIn("eve@example.com", "eve-secret")
        waitFor { nav.currentDestination?.id == R.id.screen2FA }
        // The arguments hold the TwoFAData the screen shows; its secret must appear in the message
        // text.
        val data = nav.currentBackStackEntry!!.arguments!!.getSerializable("data") as TwoFAData
        assertTrue(screen().requireView().findViewById<TextView>(R.id.tvAuthMessage).text.contains(data.secret))
        assertNotNull(screen().requireView().findViewById<ImageView>(R.id.ivAuthBarcode).drawable)

        tap(R.id.tvAuthContinue)
        waitFor { nav.currentDestination?.id == R.id.screenPasscodeVerification }
        // The verification code entered for this account; success shows as reaching main with user
        // id 5.
        type(R.id.etAuthCode, "246802")
        tap(R.id.tvAuthContinue)
        waitFor { nav.currentDestination?.id == R.id.main }
        assertEquals(5L, Brasarel.getMe()?.id)
    }

    @Test
    fun aRefusalShowsItsMessageAndStays() {
        openLogin()
        signIn("ada@example.com", "wrong")
        waitForMessage(R.string.brasarel_error_unknown_credentials)
        // an account that needs a screen lock, which this device has not
        signIn("finn@example.com", "finn-secret")
        // Two refusals in a row on the same screen, each with its own message.
        waitForMessage(R.string.error_app_lock_required)
        assertEquals(R.id.loginScreen, nav.currentDestination?.id)
        // The progress indicator must be hidden again after a refusal.
        assertFalse(shown(R.id.progress))
        assertNull(Brasarel.getMe())
    }

    @Test
    fun continueFreeOnTheSignInScreenSignsInAsTheDemoUser() {
        openLogin()
        tap(R.id.tvContinueFree)
        waitFor { nav.currentDestination?.id == R.id.main }
        assertEquals(true, Brasarel.getMe()?.demo)
    }

    @Test
    fun freeWithLoginStartsWithTheDemoThenOffersSignInAndRegistration() {
        start(LaunchMode.Mode.FreeWithLogin)
        // On the first FreeWithLogin launch the registration button is hidden and the main action
        // opens the demo.
        assertFalse(shown(R.id.wsRegistrationActionBtn))
        tap(R.id.wsMainActionBtn)
        waitFor { nav.currentDestination?.id == R.id.main }
        assertEquals(91L, Brasarel.getMe()?.id)
        // The demo run counts as the first launch, so the flag is cleared afterwards.
        assertFalse(LaunchCounter.isFirstLaunch)

        runBlocking { Brasarel.logout(false) }
        start(LaunchMode.Mode.FreeWithLogin)
        // From the second launch on, the registration button shows and the main action leads to
        // the login screen instead.
        assertTrue(shown(R.id.wsRegistrationActionBtn))
        tap(R.id.wsMainActionBtn)
        waitFor { nav.currentDestination?.id == R.id.loginScreen }
    }

    @Test
    fun registerOpensTheRegistrationPageAsTheSignUpModeSays() {
        start()
        tap(R.id.wsRegistrationActionBtn)
        // Registration opens as a dialog fragment tagged "RegisterDialog" in the current screen's
        // child fragment manager.
        waitFor { screen().childFragmentManager.findFragmentByTag("RegisterDialog") is RegisterDialog }
    }
}
