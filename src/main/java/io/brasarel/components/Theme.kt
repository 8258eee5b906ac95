package io.brasarel.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/** The fonts of the app's Compose screens. */
object AppFonts {
    val text: FontFamily = FontFamily.SansSerif
}

/** The colours of the app's Compose screens. */
object Colors {
    val primaryBackground = Color.White
}
