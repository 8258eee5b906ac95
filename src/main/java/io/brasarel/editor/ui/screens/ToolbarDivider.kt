/*
 * Draw callback that draws a light gray divider across the full width of the bottom edge.
 */
package io.brasarel.editor.ui.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal object ToolbarDivider : (DrawScope) -> Unit {
    /**
     * The stroke width 2.dp.value is the raw float 2, in pixels, with no density conversion.
     */
    override fun invoke(drawScope: DrawScope) {
        // Line along the bottom edge of the toolbar
        drawScope.drawLine(
            Color.LightGray,
            Offset(0f, drawScope.size.height),
            Offset(drawScope.size.width, drawScope.size.height),
            2.dp.value
        )
    }
}
