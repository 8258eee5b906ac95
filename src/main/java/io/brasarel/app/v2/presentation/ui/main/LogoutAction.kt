/*
 * Suspends while the SDK logout runs with its argument set to true.
 */
package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.sdk.Brasarel

internal class LogoutAction {

    suspend operator fun invoke() {
        Brasarel.logout(true)
    }

}
