package io.brasarel.components

import androidx.compose.ui.text.font.FontFamily

/** The app's fonts for Compose texts: the system's, as the app ships no font of its own. */
object AppFonts {
    val text: FontFamily = FontFamily.Default
}
