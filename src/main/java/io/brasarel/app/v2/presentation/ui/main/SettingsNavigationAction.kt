/*
 * Navigates to settings through the NavigateToSettings action id, passing SettingsFragmentArgs
 * built with false and packed into a Bundle.
 */
package io.brasarel.app.v2.presentation.ui.main

import androidx.navigation.fragment.findNavController
import io.brasarel.app.R
import io.brasarel.app.ui.settings.SettingsFragmentArgs

internal class SettingsNavigationAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(
            R.id.NavigateToSettings,
            SettingsFragmentArgs(false).toBundle()
        )
    }
}
