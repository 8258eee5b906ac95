package io.brasarel.components

import androidx.compose.ui.graphics.Color

/** The colours of the app's Compose screens. */
object Colors {
    val primaryBackground = Color.White
}
