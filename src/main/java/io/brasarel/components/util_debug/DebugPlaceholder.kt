package io.brasarel.components.util_debug

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import io.brasarel.components.R

// Placeholder painter shown only in previews / inspection mode; null at runtime.
@Composable
fun debugPlaceholder(resId: Int = R.drawable.debug_placeholder): Painter? {
    // painterResource is only called in inspection mode, so runtime composition never loads the
    // placeholder drawable.
    return if (LocalInspectionMode.current) painterResource(resId) else null
}
