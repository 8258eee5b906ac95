package io.brasarel.base.arch

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * E is the type of screen-specific events sent through postEvent. Toasts and navigation travel on
 * separate streams, so one kind does not overwrite the other.
 */
interface IBaseViewModel<E> {
    /**
     * Navigation commands, each of which is consumed once.
     *
     * @see [BaseViewModel.navigate]
     * @see [BaseViewModel.navigateBack]
     */
    val navigation: LiveData<Event<NavigationCommand>>

    /**
     * UI events such as toasts and posted application events,
     * each of which is consumed once.
     *
     * @see [IBaseViewModel.showToast] (For displaying simple toast messages)
     * @see [IBaseViewModel.postEvent]
     */
    val events: LiveData<Event<BaseUIEvent>>

    /**
     * Posts a message to trigger a toast.
     */
    fun showToast(message: String)

    /**
     * Posts a string resource to trigger a toast.
     */
    fun showToast(@StringRes message: Int)

    /**
     * Posts a message to indicate navigation back to the previous screen
     */
    fun navigateBack()

    /**
     * Posts a message to trigger navigation to a deep link.
     *
     * [navOptions] can be null.
     */
    fun navigate(direction: NavDeepLinkRequest, navOptions: NavOptions? = null)

    /**
     * Posts a message to trigger a specific navigation event.
     *
     * [navOptions] can be null.
     */
    fun navigate(direction: NavDirections, navOptions: NavOptions? = null)

    /**
     * Posts a message associated with a specific event.
     */
    fun postEvent(event: E)
}
