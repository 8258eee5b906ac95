/*
 * Provides a Fragment base that builds its ViewBinding from the constructor lambda and connects
 * the view to its IBaseViewModel. onCreateView stores the binding. onViewCreated then registers
 * observers on the navigation and events LiveData against viewLifecycleOwner and finally calls
 * onReady. Navigation commands reach the NavController, and UI events become toasts or handleEvent
 * calls.
 */
package io.brasarel.base.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

/**
 * Base abstraction for all Fragments.
 */
abstract class BaseFragment<VB : ViewBinding, VM : ViewModel, E>(
    private val inflate: (LayoutInflater) -> VB
) : Fragment() where  VM : IBaseViewModel<E> {

    /**
     * Other classes can read this, but only subclasses can replace it; reading it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
        protected set

    protected abstract val viewModel: VM

    protected abstract fun onReady(savedInstanceState: Bundle?)

    /**
     * Handles application events posted via [IBaseViewModel.postEvent].
     */
    protected abstract fun handleEvent(event: E)

    private fun handleEventInternal(event: BaseUIEvent) {
        // Event wrappers go to handleEvent, ShowToast shows a literal string and ShowToastRes a
        // string resource id, both as Toast.LENGTH_SHORT via requireContext().
        when (event) {
            is BaseUIEvent.Event<*> -> event.value?.let {
                // Because E is erased, the cast cannot verify the type; a null payload is skipped
                // by ?.let.
                @Suppress("UNCHECKED_CAST")
                handleEvent(it as E)
            }
            is BaseUIEvent.ShowToast -> {
                Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT)
                    .show()
            }
            is BaseUIEvent.ShowToastRes -> Toast.makeText(
                requireContext(),
                event.message,
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Protected so subclasses can reuse it; ToDirection and ToDeepLink call the matching
     * NavController.navigate overload with their optional NavOptions, and Back calls navigateUp.
     */
    protected fun handleNavCommand(command: NavigationCommand) {
        when (command) {
            is NavigationCommand.ToDirection -> findNavController().navigate(command.direction, command.navOptions)
            is NavigationCommand.ToDeepLink -> findNavController().navigate(command.deeplink, command.navOptions)
            NavigationCommand.Back -> findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each navigation command is handled only once.
        observeOnce(viewModel.navigation, viewLifecycleOwner, this::handleNavCommand)

        // Each UI event is handled only once.
        observeOnce(viewModel.events, viewLifecycleOwner, this::handleEventInternal)

        // This is expected to set up the view,
        // register other observers, etc.
        onReady(savedInstanceState)
    }
}
