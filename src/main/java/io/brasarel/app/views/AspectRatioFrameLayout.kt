/*
 * Sizes the frame so that its height follows its width at a fixed width-to-height ratio. The ratio
 * comes from a "width:height" layout attribute when the view is built, and it can be changed later
 * through the property. onMeasure then turns the measured width into an exact height.
 */
package io.brasarel.app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import io.brasarel.app.R

class AspectRatioFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Width divided by height. Setting it asks for a new layout pass, so the new height takes
     * effect on the next measure.
     */
    var ratio = 1f
        set(value) {
            field = value
            this.requestLayout()
        }

    init {
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.AspectRatioFrameLayout,
            0, 0
        )
        try {
            // Ratio is given as "width:height"
            val ratio = styledAttributes.getString(R.styleable.AspectRatioFrameLayout_ratio) ?: "1:1"
            val rs = ratio.split(":")
            // Anything other than exactly two numeric parts falls back to 1. For example, "16:9"
            // gives about 1.778, while "16" or "a:9" gives 1.
            this.ratio = if (rs.size != 2 || rs.any { it.toFloatOrNull() == null }) {
                1f
            } else {
                rs[0].toFloat() / rs[1].toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            styledAttributes.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed through unchanged, and the height is forced to width / ratio.
        // For example, a width of 1080 at 16:9 gives an exact height of 607 (1080 / 1.778,
        // truncated).
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                (MeasureSpec.getSize(widthMeasureSpec) / ratio).toInt(),
                MeasureSpec.EXACTLY
            )
        )
    }
}
