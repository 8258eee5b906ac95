/*
 * Gives a Compose element a click handler with a round ripple that may spread past the element's
 * bounds.
 */
package io.brasarel.components.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp

/** Clickable with an unbounded ripple of [rippleRadius]; does nothing while not [enabled]. */
fun Modifier.onClick(rippleRadius: Dp, enabled: Boolean, onClick: () -> Unit): Modifier = composed {
    // Inside composed, remember keeps one interaction source per element across recompositions, so
    // the ripple follows presses on that element.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(bounded = false, radius = rippleRadius),
        enabled = enabled,
        onClick = onClick,
    )
}
