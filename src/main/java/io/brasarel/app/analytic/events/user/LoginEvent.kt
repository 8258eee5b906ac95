package io.brasarel.app.analytic.events.user

import androidx.core.os.bundleOf
import io.brasarel.app.analytic.core.Event

/** A sign-in: who signed in, and whether as the shared demo user (free access). */
class LoginEvent(private val userId: Long, private val demo: Boolean) : Event("login") {
    override fun buildParams() = bundleOf("user_id" to userId.toString(), "demo" to demo)
}
