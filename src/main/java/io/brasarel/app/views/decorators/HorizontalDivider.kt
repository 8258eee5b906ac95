package io.brasarel.app.views.decorators

import android.content.Context
import android.graphics.drawable.InsetDrawable
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

/** Draws [divider] under each row of a vertical list, kept [startMargin] and [endMargin] away from its sides. */
class HorizontalDivider(
    context: Context,
    @DrawableRes divider: Int,
    @DimenRes startMargin: Int,
    @DimenRes endMargin: Int,
) : DividerItemDecoration(context, VERTICAL) {
    init {
        val res = context.resources
        setDrawable(
            InsetDrawable(
                ContextCompat.getDrawable(context, divider),
                res.getDimensionPixelSize(startMargin), 0, res.getDimensionPixelSize(endMargin), 0
            )
        )
    }
}
