/*
 * Implements IBaseViewModel with two MutableLiveData streams. Each call wraps a NavigationCommand
 * or BaseUIEvent in a fresh Event and sets it as the current value. Because the Event is new each
 * time, Event.take yields its content once and returns null after that.
 */
package io.brasarel.base.arch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

class IBaseViewModelImpl<T> : IBaseViewModel<T> {
    private val _navigation = MutableLiveData<Event<NavigationCommand>>()
    override val navigation: LiveData<Event<NavigationCommand>>
        get() = _navigation

    private val _events = MutableLiveData<Event<BaseUIEvent>>()
    override val events: LiveData<Event<BaseUIEvent>>
        get() = _events

    override fun navigate(direction: NavDirections, navOptions: NavOptions?) {
        // Assigning value calls LiveData.setValue, which must run on the main thread; a later call
        // replaces the value, so an observer that was inactive in between sees only the latest
        // command.
        _navigation.value = Event(NavigationCommand.ToDirection(direction, navOptions))
    }

    override fun navigate(direction: NavDeepLinkRequest, navOptions: NavOptions?) {
        _navigation.value = Event(NavigationCommand.ToDeepLink(direction, navOptions))
    }

    override fun navigateBack() {
        _navigation.value = Event(NavigationCommand.Back)
    }

    override fun postEvent(event: T) {
        _events.value = Event(BaseUIEvent.Event(event))
    }

    override fun showToast(message: String) {
        _events.value = Event(BaseUIEvent.ShowToast(message))
    }

    override fun showToast(message: Int) {
        _events.value = Event(BaseUIEvent.ShowToastRes(message))
    }
}
