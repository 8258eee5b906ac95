package io.kit.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.koin.core.context.GlobalContext

/** Opens a [NavigationTarget] from its screen, through the first registered [NavigationHandler] that knows it; false when none does. */
fun interface Navigator {
    fun navigate(target: NavigationTarget): Boolean
}

private fun handlers() = GlobalContext.get().getAll<NavigationHandler>()

/** A [Navigator] from this fragment. */
fun Fragment.navigator(): Navigator = Navigator { target -> handlers().any { it.navigate(this, target) } }

/** A [Navigator] from this activity. */
fun FragmentActivity.navigator(): Navigator = Navigator { target -> handlers().any { it.navigate(this, target) } }

val FragmentActivity.navigator: Navigator get() = navigator()
