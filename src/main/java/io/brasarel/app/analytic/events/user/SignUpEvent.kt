package io.brasarel.app.analytic.events.user

import io.brasarel.app.analytic.core.Event

/** The user asked for an account. */
class SignUpEvent : Event("sign_up")
