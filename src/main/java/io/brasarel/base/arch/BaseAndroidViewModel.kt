/*
 * Gives AndroidViewModel subclasses the navigation and one-shot UI event streams by forwarding
 * every IBaseViewModel member to a private IBaseViewModelImpl, and exposes the Application as a
 * Context. Fragments built on BaseFragment or BaseDialogFragment observe the forwarded LiveData
 * and act on what the subclass posts.
 */
package io.brasarel.base.arch

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * Base ViewModel for Android specific implementations.
 *
 * This is particularly useful if you need to use features that use a
 * [Context] provided by an Android [Application].
 */
abstract class BaseAndroidViewModel<E>(application: Application) :
    AndroidViewModel(application), IBaseViewModel<E> {

    /**
     * Owns the MutableLiveData behind both streams, one per ViewModel instance, so anything posted
     * here reaches only observers of this ViewModel.
     */
    private val delegate = IBaseViewModelImpl<E>()

    val context: Context
        get() = getApplication()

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
