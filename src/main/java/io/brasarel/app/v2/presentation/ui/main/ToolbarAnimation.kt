/*
 * Slides the toolbar and its shadow together: both animate to translation 0 when visible, or
 * upward to (-56).getDpF() when hidden.
 */
package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.app.utils.android.getDpF

internal class ToolbarAnimation(private val fragment: MainFragment) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        fragment.binding.toolbar.animate()
            .translationY(if (isVisible) 0f else (-56).getDpF())
            .start()
        fragment.binding.toolbarShadow.animate()
            .translationY(if (!isVisible) (-56).getDpF() else 0f)
            .start()

    }
}
