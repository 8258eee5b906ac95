package io.brasarel.app.v2.presentation.ui.main.me.profile

/** What the profile's view model tells its screen; the screen handles none yet. */
sealed class ProfileEvent
