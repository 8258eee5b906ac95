package io.brasarel.editor.ui.components.utils

import androidx.compose.runtime.Composable

/** Draws each item with [label], with [divider] between two items. */
@Composable
fun <T> List<T>.draw(label: @Composable (T) -> Unit, divider: @Composable () -> Unit) = forEachIndexed { i, item ->
    if (i > 0) divider()
    label(item)
}
