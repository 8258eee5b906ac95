/*
 * Declares the two 2FA navigation events shared by auth screens.
 */
package io.brasarel.app.ui.auth.common

sealed class BaseAuthEvent {
    data object TwoFAVerification: BaseAuthEvent()
    data object TwoFASetup: BaseAuthEvent()
}
