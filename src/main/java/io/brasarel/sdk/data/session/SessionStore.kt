package io.brasarel.sdk.data.session

import android.content.Context

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue

import io.brasarel.config.Configuration
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.tables.AuthProviderTable
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.entity.User

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The signed-in session: its token, the user, the user's channels and the active channel. It is kept in the app's
 * preferences, so it outlives a restart.
 */
class SessionStore(context: Context, private val mapper: ObjectMapper, private val config: Configuration) {

    private val prefs = context.getSharedPreferences("brasarel_session", Context.MODE_PRIVATE)

    val token: String? get() = prefs.getString(TOKEN, null)

    var user: User? = prefs.getString(USER, null)?.let { mapper.readValue<User>(it) }
        private set

    val channels = MutableStateFlow(prefs.getString(CHANNELS, null)?.let { mapper.readValue<List<Channel>>(it) }.orEmpty())

    val userState = MutableStateFlow<Brasarel.UserState?>(Brasarel.UserState(user))

    /** The channel chosen last; while none is, the user's first channel (a one-channel user's only one). */
    var activeChannel: Long
        get() = prefs.getLong(ACTIVE_CHANNEL, NO_CHANNEL).takeIf { it != NO_CHANNEL } ?: channels.value.firstOrNull()?.id ?: NO_CHANNEL
        set(value) {
            prefs.edit().putLong(ACTIVE_CHANNEL, value).commit()
            activeChannelFlow.value = value
        }

    /** The id of the active channel as it is chosen. */
    val activeChannelFlow = MutableStateFlow(prefs.getLong(ACTIVE_CHANNEL, NO_CHANNEL))

    /** How this session was signed in; it ends with the session. */
    var authProvider: AuthProviderTable.Provider?
        get() = when (val idToken = prefs.getString(PROVIDER, null)) {
            null -> null
            "" -> AuthProviderTable.Provider.Other
            else -> AuthProviderTable.Provider.OIDC(idToken)
        }
        set(value) {
            prefs.edit().putString(PROVIDER, (value as? AuthProviderTable.Provider.OIDC)?.idToken ?: "").commit()
        }

    init {
        config.setSession(Configuration.User(user?.uuid.orEmpty()), token.orEmpty())
    }

    fun signIn(token: String, user: User, channels: List<Channel>) {
        prefs.edit()
            .putString(TOKEN, token)
            .putString(USER, mapper.writeValueAsString(user))
            .putString(CHANNELS, mapper.writeValueAsString(channels))
            .commit()
        this.user = user
        this.channels.value = channels
        config.setSession(Configuration.User(user.uuid), token)
        userState.value = Brasarel.UserState(user)
    }

    /** The signed-in user's profile changed on the server. */
    fun updateUser(user: User) {
        prefs.edit().putString(USER, mapper.writeValueAsString(user)).commit()
        this.user = user
        userState.value = Brasarel.UserState(user)
    }

    fun updateChannels(channels: List<Channel>) {
        prefs.edit().putString(CHANNELS, mapper.writeValueAsString(channels)).commit()
        this.channels.value = channels
    }

    fun clear() {
        prefs.edit().clear().commit()
        activeChannelFlow.value = NO_CHANNEL
        user = null
        channels.value = emptyList()
        config.setSession(Configuration.User(""), "")
        userState.value = Brasarel.UserState(null)
    }

    private companion object {
        const val TOKEN = "token"
        const val USER = "user"
        const val CHANNELS = "channels"
        const val ACTIVE_CHANNEL = "active_channel"
        /** The OpenID Connect id token, or "" for any other way of signing in. */
        const val PROVIDER = "auth_provider"
        const val NO_CHANNEL = -1L
    }
}
