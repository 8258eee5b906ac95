package io.kit.base

import androidx.fragment.app.Fragment
import org.koin.core.context.GlobalContext

/** Opens a [NavigationTarget] from its screen; false when no handler knows the target. */
fun interface Navigator {
    fun navigate(target: NavigationTarget): Boolean
}

/** A [Navigator] from this fragment, through the [NavigationHandler]s that the app registers. */
fun Fragment.navigator(): Navigator =
    Navigator { target -> GlobalContext.get().getAll<NavigationHandler>().any { it.navigate(this, target) } }
