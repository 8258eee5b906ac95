package io.brasarel.app.v2.presentation.navigation

/** A screen with a title of its own, which the screen around it shows. */
interface Navigation {
    val screenTitle: String
}
