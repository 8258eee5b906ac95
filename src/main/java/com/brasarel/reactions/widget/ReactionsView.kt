/*
 * Shows a row of four views made once in init: the user's own reaction icon, its coloured title, a
 * strip of other reactions' icons, and a summary text. fetch refills all four and can be called
 * again for another post, because it clears the strip before adding icons.
 */
package com.brasarel.reactions.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.brasarel.reactions.widget.smile.Smile

/** A post's reactions: the user's own one (icon and title in its colour), then the others' icons and their summary, shown only where others reacted. */
class ReactionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val topSmile = ImageView(context)
    private val topTitleView = TextView(context)
    private val smilesView = LinearLayout(context)
    private val summary = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The 20dp unit in whole pixels: at density 2.75 it is 55, so the title and summary
        // margins are 13 and the strip's margin is 27.
        val size = (20 * resources.displayMetrics.density).toInt()
        addView(topSmile, LayoutParams(size, size))
        addView(topTitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = size / 4 })
        addView(smilesView, LayoutParams(LayoutParams.WRAP_CONTENT, size).apply { marginStart = size / 2 })
        addView(summary, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = size / 4 })
    }

    fun fetch(
        smiles: List<Smile> = emptyList(),
        topTitle: String? = null,
        @DrawableRes topSmileRes: Int,
        @StringRes topTitleRes: Int,
        @ColorRes topTextColorRes: Int,
    ) {
        topSmile.setImageResource(topSmileRes)
        topTitleView.setText(topTitleRes)
        topTitleView.setTextColor(ContextCompat.getColor(context, topTextColorRes))
        smilesView.removeAllViews()
        // Each icon is square, with its side equal to the strip's fixed height set in init.
        smiles.forEach { smile ->
            smilesView.addView(ImageView(context).apply { setImageResource(smile.drawableRes) }, LayoutParams(smilesView.layoutParams.height, LayoutParams.MATCH_PARENT))
        }
        summary.text = topTitle
        // summary keeps topTitle even when hidden. It shows only with at least one smile and a
        // non-empty text, so an empty list hides it whatever topTitle is.
        summary.isVisible = smiles.isNotEmpty() && !topTitle.isNullOrEmpty()
    }
}
