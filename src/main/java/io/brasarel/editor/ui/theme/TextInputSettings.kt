package io.brasarel.editor.ui.theme

import androidx.annotation.StringRes
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import io.brasarel.editor.ui.R

/** How each kind of textual block is typed: its hint, size and weight, and whether it takes one line. */
enum class TextInputSettings(@StringRes val hint: Int, val size: TextUnit, val weight: FontWeight, val singleLine: Boolean) {
    Headline(R.string.editor_hint_headline, 22.sp, FontWeight.W700, false),
    SubHeading(R.string.editor_hint_subheading, 18.sp, FontWeight.W600, false),
    Text(R.string.editor_hint_text, 16.sp, FontWeight.W400, false),
    Topic(R.string.editor_hint_topic, 20.sp, FontWeight.W600, false),
    Source(R.string.editor_hint_source, 14.sp, FontWeight.W400, true),
}
