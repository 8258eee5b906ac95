/*
 * Wraps text that is either a literal string or a string resource id, so composables can read both
 * through one composable value() call.
 */
package io.brasarel.editor.ui.components.utils

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class TextValue {
    @Composable
    abstract fun value(): String

    class StringValue(private val _value: String) : TextValue() {
        @Composable
        override fun value(): String = _value
    }

    class ResValue(@StringRes private val _value: Int) : TextValue() {
        @Composable
        override fun value(): String = stringResource(_value)
    }

}
