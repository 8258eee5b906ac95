/*
 * Opens the profile edit screen through ProfileEditFragment.show, hosted in the main fragment's
 * child fragment manager.
 */
package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.app.v2.presentation.ui.profile.edit.ProfileEditFragment

internal class ProfileEditAction(private val fragment: MainFragment) : () -> Unit {

    override fun invoke() {
        ProfileEditFragment.show(fragment.childFragmentManager)
    }

}
