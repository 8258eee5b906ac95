package io.kit.base

import androidx.fragment.app.FragmentActivity
import org.koin.core.context.GlobalContext

/** Opens a [NavigationTarget] through the first registered [NavigationHandler] that knows it. */
class Navigator(private val host: FragmentActivity) {
    fun navigate(target: NavigationTarget): Boolean =
        GlobalContext.get().getAll<NavigationHandler>().any { it.navigate(host, target) }
}

val FragmentActivity.navigator: Navigator get() = Navigator(this)

fun FragmentActivity.navigator(): Navigator = navigator
