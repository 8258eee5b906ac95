/*
 * Mirrors BaseAndroidViewModel for a plain ViewModel: every IBaseViewModel member forwards to a
 * private IBaseViewModelImpl, whose LiveData the base fragments observe to navigate, show toasts
 * or handle posted events.
 */
package io.brasarel.base.arch

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * Base ViewModel for non-Android specific implementations.
 *
 * If you need a ViewModel that can interact with an Android
 * [Application], use [BaseAndroidViewModel].
 */
abstract class BaseViewModel<E> : ViewModel(), IBaseViewModel<E> {
    /**
     * Holds this ViewModel's own navigation and event streams; the getters expose only read-only
     * LiveData, so posting goes through the methods below.
     */
    private val delegate = IBaseViewModelImpl<E>()

    override val events: LiveData<Event<BaseUIEvent>>
        get() = delegate.events

    override val navigation: LiveData<Event<NavigationCommand>>
        get() = delegate.navigation

    override fun navigateBack() = delegate.navigateBack()

    override fun postEvent(event: E) = delegate.postEvent(event)

    override fun showToast(message: String) = delegate.showToast(message)

    override fun navigate(direction: NavDirections, navOptions: NavOptions?) = delegate.navigate(direction, navOptions)

    override fun navigate(direction: NavDeepLinkRequest, navOptions: NavOptions?) = delegate.navigate(direction, navOptions)

    override fun showToast(message: Int) = delegate.showToast(message)
}
