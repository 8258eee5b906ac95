/*
 * Shows the Me tab as a container view that holds one ProfileFragment as a child.
 */
package io.brasarel.app.v2.presentation.ui.main.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.main.me.profile.ProfileFragment

/** The Me tab: the signed-in user's profile; the main screen's toolbar gives it the settings entry. */
class MeTabFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(requireContext()).apply { id = R.id.me_tab_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Adds the profile only on a fresh start; after a recreation the child fragment manager
        // restores the one it had, and replacing it again would drop its state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.me_tab_container, ProfileFragment()).commit()
        }
    }
}
