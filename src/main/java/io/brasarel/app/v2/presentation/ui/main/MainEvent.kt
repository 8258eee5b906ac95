package io.brasarel.app.v2.presentation.ui.main

import android.content.Intent

/** What the main screen's view model asks its screen to do. */
sealed class MainEvent {
    /** Open the identity provider's sign-out page. */
    data class SignOutFromOIDC(val intent: Intent) : MainEvent()

    /** Show that the sign-out is in progress. */
    object ShowProgress : MainEvent()
}
