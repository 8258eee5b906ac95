/*
 * Wraps composable content in a MaterialTheme that keeps the enclosing theme's colors except the
 * four primary and secondary colors, which are read from resources.
 */
package io.brasarel.components.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import io.brasarel.components.R

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // copy() starts from the outer MaterialTheme.colors, so surface, background, error and
    // on-colors are inherited unchanged.
    MaterialTheme(
        colors = MaterialTheme.colors.copy(
            primary        = colorResource( R.color.brasarel_primary         ),
            primaryVariant = colorResource( R.color.brasarel_primary_dark    ),
            secondary      = colorResource( R.color.brasarel_secondary       ),
            secondaryVariant= colorResource( R.color.brasarel_secondary_dark ),
        ),
        content = content
    )
}
