package io.brasarel.app.v2.presentation.ui.comments

/** The signed-in user's id (-1 for none) and whether they administer the active channel. */
data class UserPermissions(val userId: Long, val isAdmin: Boolean)
