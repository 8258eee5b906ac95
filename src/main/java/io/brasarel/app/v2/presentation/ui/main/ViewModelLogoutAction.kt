package io.brasarel.app.v2.presentation.ui.main

private class ViewModelLogoutAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        // This logout goes through the view model, unlike LogoutAction, which calls the SDK
        // directly.
        fragment.viewModel.logout()
    }
}
