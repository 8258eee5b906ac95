/*
 * Models the navigation requests a screen can issue: go to generated directions or to a deep-link
 * request, each with optional NavOptions, or go back.
 */
package io.brasarel.base.arch

import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

sealed class NavigationCommand {
    data class ToDirection(val direction: NavDirections, val navOptions: NavOptions?) : NavigationCommand()
    data class ToDeepLink(val deeplink: NavDeepLinkRequest, val navOptions: NavOptions?) : NavigationCommand()
    object Back : NavigationCommand()
}
