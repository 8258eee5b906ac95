package io.brasarel.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import com.fasterxml.jackson.databind.ObjectMapper

import io.brasarel.config.Configuration
import io.brasarel.sdk.data.api.apiCall
import io.brasarel.sdk.data.api.auth.AuthApi
import io.brasarel.sdk.data.session.SessionStore
import io.brasarel.sdk.domain.entity.User
import io.brasarel.sdk.drafts.DraftService
import io.brasarel.sdk.messaging.PubnubMessaging

import kotlinx.coroutines.flow.MutableStateFlow

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The SDK's front: the session, the active channel, the settings and the app's event bus. Koin must be started. */
object Brasarel : KoinComponent {

    /** Who is signed in: nobody ([user] null), a demo user or a registered one. */
    data class UserState(val user: User?) {
        fun isRegistered(): Boolean = user != null && !user.demo
    }

    private val session: SessionStore get() = get()

    val events = AppEvents()

    val draftService: DraftService get() = get()

    /** The chats and their realtime messages; reading it connects the signed-in user. */
    @get:JvmName("messagingValue")
    val messaging: PubnubMessaging get() = get<PubnubMessaging>().also { it.connect() }

    fun getMessaging(): PubnubMessaging = messaging

    val userState: MutableStateFlow<UserState?> get() = session.userState

    fun updateUserState(state: UserState?) {
        session.userState.value = state
    }

    /** The channel the app shows; -1 before one is chosen. */
    @get:JvmName("activeChannelValue")
    @set:JvmName("activeChannelValue")
    var activeChannel: Long
        get() = session.activeChannel
        set(value) {
            session.activeChannel = value
        }

    fun getActiveChannel(): Long = activeChannel

    fun setActiveChannel(id: Long) {
        activeChannel = id
    }

    val isUserRegistered: () -> Boolean = { session.user?.demo == false }

    val isUserDemo: () -> Boolean = { session.user?.demo == true }

    fun getMe(): User? = session.user

    fun getConfiguration(): Configuration = get()

    fun getConfiguration_2(): Configuration = get()

    /** Ends the session on the server and here. With [force] the local session ends even when the server fails. */
    suspend fun logout(force: Boolean) {
        if (session.token != null) {
            try {
                apiCall(get<ObjectMapper>()) { get<AuthApi>().logout() }
            } catch (e: Exception) {
                if (!force) throw e
            }
        }
        session.clear()
    }

    /** Deactivates the account on the server; then the session ends here. */
    suspend fun deactivateAccount() {
        apiCall(get<ObjectMapper>()) { get<AuthApi>().deactivate() }
        session.clear()
    }

    /** The server no longer takes the session: it ends here. */
    suspend fun onSessionExpired() {
        session.clear()
    }

    fun isNetworkConnected(): Boolean {
        val manager = get<Context>().getSystemService(ConnectivityManager::class.java) ?: return false
        return manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /** What support needs to know about this device and session, for a support e-mail. */
    fun collectDeviceInfo(): String {
        val user = getMe()
        return listOf(
            "App version: ${getConfiguration().app.version}",
            "Device: ${Build.MANUFACTURER} ${Build.MODEL}",
            "Android: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})",
            "User: ${user?.id ?: "-"}${if (user?.demo == true) " (demo)" else ""}",
            "Channel: $activeChannel",
        ).joinToString("\n")
    }
}
