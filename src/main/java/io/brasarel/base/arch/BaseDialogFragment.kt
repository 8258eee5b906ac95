/*
 * Provides a DialogFragment base that inflates a ViewBinding and wires the dialog to its
 * IBaseViewModel. Navigation commands go to the NavController, and UI events become toasts or
 * calls to handleEvent. The calls run in this order: onCreateView sets the binding, onViewCreated
 * registers the observers, and then the subclass's onReady runs. By the time onReady runs, binding
 * is set and the observers are registered.
 */
package io.brasarel.base.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

/**
 * Base abstraction for Fragments that display modal dialogs.
 */
abstract class BaseDialogFragment<VB : ViewBinding, VM : ViewModel, E>(private val inflate: (LayoutInflater) -> VB) :
    DialogFragment() where  VM : IBaseViewModel<E> {
    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB

    protected abstract val viewModel: VM

    protected abstract fun onReady(savedInstanceState: Bundle?)
    protected abstract fun handleEvent(event: E)

    private fun handleEventInternal(event: BaseUIEvent) {
        // Posted application events go to handleEvent, and both toast kinds are shown with
        // Toast.LENGTH_SHORT through requireContext(), which throws if the fragment is not
        // attached.
        when (event) {
            is BaseUIEvent.Event<*> -> event.value?.let {
                // E is erased at runtime, so this cast checks nothing; a null payload is dropped
                // by ?.let and never reaches handleEvent.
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
            ).show()
        }
    }

    fun handleNavCommand(command: NavigationCommand) {
        when (command) {
            is NavigationCommand.ToDirection -> findNavController().navigate(command.direction, command.navOptions)
            is NavigationCommand.ToDeepLink -> findNavController().navigate(command.deeplink, command.navOptions)
            // Back maps to navigateUp, not to a plain back-stack pop.
            NavigationCommand.Back -> findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflate.invoke(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each navigation command is handled only once.
        observeOnce(viewModel.navigation, viewLifecycleOwner, this::handleNavCommand)

        // Each UI event is handled only once.
        observeOnce(viewModel.events, viewLifecycleOwner) { event ->
            handleEventInternal(event)
        }

        // This is expected to set up the view,
        // register other observers, etc.
        onReady(savedInstanceState)
    }
}
