/*
 * Navigates through the main fragment's nav controller to the notifications destination, with no
 * arguments or options.
 */
package io.brasarel.app.v2.presentation.ui.main

import androidx.navigation.fragment.findNavController
import io.brasarel.app.R

internal class NotificationsNavigationAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(R.id.fragment_notifications)
    }
}
