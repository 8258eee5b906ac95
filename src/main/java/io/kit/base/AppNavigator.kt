package io.kit.base

import androidx.fragment.app.FragmentManager

/** The screens of the app that the kit's screens open; the Application provides them. */
interface AppNavigator {
    fun showUserProfile(fragmentManager: FragmentManager, userId: Long)
}
