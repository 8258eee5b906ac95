package io.brasarel.app.common

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

/**
 * The app's base screen: shows [layoutId], is a coroutine scope on the main thread whose coroutines end with the
 * view, and passes back presses to [onBackPress] once a screen enables [backPressedCallback].
 */
open class AppFragment(@LayoutRes layoutId: Int) : Fragment(layoutId), CoroutineScope {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /** Off until a screen turns it on; while on, back presses reach [onBackPress] instead of the back stack. */
    protected val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = onBackPress()
    }

    open fun onBackPress() {}

    /** Navigates along [directions] from this screen. */
    protected fun go(directions: NavDirections) = findNavController().navigate(directions)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        job.cancelChildren()
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
