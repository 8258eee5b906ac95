/*
 * Shows the welcome screen. It wires the privacy, terms and get-started taps to WelcomeViewModel
 * and shows or hides a progress overlay from the view model's progress LiveData. A custom factory
 * builds the view model so it receives the deeplink navigation argument.
 */
package io.brasarel.app.ui.auth.welcome

import android.app.Application
import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs

import io.kit.base.extentions.setVisible
import io.brasarel.app.databinding.FragmentWelcomeBinding
import io.brasarel.base.arch.BaseFragment

class WelcomeFragment : BaseFragment<FragmentWelcomeBinding, WelcomeViewModel, Unit>(
    FragmentWelcomeBinding::inflate
) {

    private val args: WelcomeFragmentArgs by navArgs()
    /**
     * The factory runs only when no view model exists yet for this fragment, so the args are read
     * at that point and later view recreations reuse the same instance.
     */
    override val viewModel: WelcomeViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val application: Application = requireActivity().application
                return WelcomeViewModel(application, args.deeplink) as T
            }
        }
    }

    override fun onReady(savedInstanceState: Bundle?) {
        binding.privacyPolicy.setOnClickListener { viewModel.openPrivacyPolicy() }
        binding.termsOfService.setOnClickListener { viewModel.openTermsOfService() }
        binding.tvGetStarted.setOnClickListener {
            viewModel.getStarted()
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed and
        // adds it again when onReady runs for a new view.
        viewModel.progress.observe(viewLifecycleOwner) { visible ->
            binding.progress.root.setVisible(visible)
        }
    }

    /**
     * No events are expected because the event type is Unit.
     */
    override fun handleEvent(event: Unit) {}
}
