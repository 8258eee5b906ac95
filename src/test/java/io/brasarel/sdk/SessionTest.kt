/*
 * Drives sign-in, logout and channel listing through the SDK's public calls and through use cases
 * taken from Koin, with the server run by the AppAtStandIn rule answering each request. The
 * private helpers wrap the suspend use cases in runBlocking, so each test reads as plain
 * sequential steps. failure turns a thrown sign-in error into a value whose class can be checked.
 * Tests that restart the SDK check that what sign-in stored is read back after the restart.
 */
package io.brasarel.sdk

import android.os.Looper

import io.brasarel.app.core.AppAtStandIn
import io.brasarel.sdk.domain.entity.Role
import io.brasarel.sdk.domain.usecases.channel.GetUserChannelsFlow
import io.brasarel.sdk.errors.CredentialsUnknownException
import io.brasarel.sdk.errors.NoInternetException
import io.brasarel.sdk.errors.UserBannedException
import io.brasarel.sdk.errors.UserDontHaveAnyChannelsException
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld.Method
import io.brasarel.sdk.v2.domain.usecases.channels.SaveActiveChannel
import io.brasarel.sdk.v2.domain.usecases.user.IsUserDemoLiveData

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign-in, the session and the channels, through the SDK as the app calls it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SessionTest : KoinComponent {

    @get:Rule
    val app = AppAtStandIn()

    /**
     * A getter rather than a stored value, so each read goes through to app.server.
     */
    private val server get() = app.server

    private fun restartSdk() = app.restartApp()

    /**
     * Returns the pair of user and channels that the tests destructure; a sign-in error propagates
     * out of runBlocking as an exception.
     */
    private fun signIn(method: Method) = runBlocking { get<SignInOld>()(method) }

    /**
     * Null means the sign-in succeeded; otherwise the exception is returned so its class can be
     * checked.
     */
    private fun failure(method: Method): Throwable? = runCatching { signIn(method) }.exceptionOrNull()

    private fun me() = Brasarel.getMe()

    /**
     * Takes only the first list the flow emits, mapped to ids.
     */
    private fun channelIds() = runBlocking { get<GetUserChannelsFlow>()().first().map { it.id } }

    @Test
    fun emailSignInKeepsTheSessionAndChannelsAcrossARestart() {
        val (user, channels) = signIn(Method.Email("ada@example.com", "ada-secret"))
        assertEquals(listOf(10L, 11L), channels.map { it.id })
        assertEquals(Role.Admin, channels[1].role)
        // Marks channel 11 active before the restart, so the order checked after the restart must
        // come from what was saved.
        runBlocking { get<SaveActiveChannel>()(11L) }

        restartSdk()

        assertEquals(user, me())
        assertTrue(Brasarel.isUserRegistered())
        assertTrue(Brasarel.userState.value!!.isRegistered())
        // the active channel first
        assertEquals(listOf(11L, 10L), channelIds())
        assertEquals(11L, Brasarel.activeChannel)
        assertEquals(user.uuid, Brasarel.getConfiguration().user.uuid)
    }

    @Test
    fun failedSignInsGiveTheirKindAndKeepNoSession() {
        // Each account on this server fails in its own way. A wrong password gives
        // CredentialsUnknownException, and so does a Demo sign-in made with Email credentials.
        assertTrue(failure(Method.Email("ada@example.com", "wrong")) is CredentialsUnknownException)
        assertTrue(failure(Method.Demo("ada@example.com", "ada-secret")) is CredentialsUnknownException)
        assertTrue(failure(Method.Email("ben@example.com", "ben-secret")) is UserBannedException)
        assertTrue(failure(Method.Email("cleo@example.com", "cleo-secret")) is UserDontHaveAnyChannelsException)
        assertTrue(failure(Method.Email("dan@example.com", "dan-secret")) is AuthPassodeRequired)
        assertTrue(failure(Method.Email("eve@example.com", "eve-secret")) is Auth2FASetupRequired)
        assertTrue(failure(Method.Email("finn@example.com", "finn-secret")) is AuthRequireLockError)
        // After the seven failed attempts no session is left: there is no user, none is
        // registered, and the channel flow emits an empty list.
        assertNull(me())
        assertFalse(Brasarel.isUserRegistered())
        assertEquals(emptyList<Long>(), channelIds())

        // With the server stopped, credentials that succeed elsewhere give NoInternetException
        // instead of a credentials error.
        server.stop()
        assertTrue(failure(Method.Email("ada@example.com", "ada-secret")) is NoInternetException)
    }

    @Test
    fun demoSignInIsNoRegisteredUser() {
        val (user, channels) = signIn(Method.Demo("demo_user@demo.example", "DEMO_PASSWORD"))
        // A demo sign-in yields one channel and a user flagged demo, which the SDK counts as demo
        // but not as registered.
        assertTrue(user.demo)
        assertEquals(listOf(10L), channels.map { it.id })
        assertTrue(Brasarel.isUserDemo())
        assertFalse(Brasarel.isUserRegistered())
        assertFalse(Brasarel.userState.value!!.isRegistered())
        // LiveData only delivers a value while it is observed, so an empty observer is attached
        // and the main looper is run until idle before value is read.
        val isDemo = get<IsUserDemoLiveData>()().apply { observeForever {} }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, isDemo.value)
    }

    @Test
    fun logoutClearsTheSessionAndForceClearsItOffline() {
        signIn(Method.Email("ada@example.com", "ada-secret"))
        Brasarel.activeChannel = 10L
        // logout(false) clears the user and the channel list, and resets the active channel to -1.
        // The restart then shows that none of the session was left in storage.
        runBlocking { Brasarel.logout(false) }
        assertNull(me())
        assertEquals(emptyList<Long>(), channelIds())
        assertEquals(-1L, Brasarel.activeChannel)
        restartSdk()
        assertNull(me())

        signIn(Method.Email("ada@example.com", "ada-secret"))
        // Offline, logout(false) fails with NoInternetException and keeps the user, while
        // logout(true) clears the session without reaching the server.
        server.stop()
        assertTrue(runCatching { runBlocking { Brasarel.logout(false) } }.exceptionOrNull() is NoInternetException)
        assertNotNull(me())
        runBlocking { Brasarel.logout(true) }
        assertNull(me())
        assertFalse(Brasarel.userState.value!!.isRegistered())
    }
}
