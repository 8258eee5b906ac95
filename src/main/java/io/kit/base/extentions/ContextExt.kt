package io.kit.base.extentions

import android.content.Context
import androidx.annotation.StringRes

/** The string [id], with [args] put into its placeholders. */
fun Context.formatString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)
