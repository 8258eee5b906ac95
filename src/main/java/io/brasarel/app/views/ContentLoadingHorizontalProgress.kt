/*
 * Draws a flat bar in the secondary brand colour whose length is progress divided by max of the
 * view width. For example, a progress of 25 out of 100 on a 400 px view fills 100 px. Setting the
 * progress also shows the bar only while the progress lies strictly between zero and max.
 */
package io.brasarel.app.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import io.brasarel.app.R

class ContentLoadingHorizontalProgress @JvmOverloads constructor(context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr), ContentProgress {

    private var progress = 0f
    private var max = 100f

    private val paint = Paint().apply { color = ContextCompat.getColor(context,
        R.color.brasarel_secondary) }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width * (progress / max), height.toFloat(), paint)
    }

    /**
     * Only the drawing is refreshed here; visibility is updated on the next setProgress call.
     */
    override fun setMax(max: Float) {
        this.max = max
        invalidate()
    }

    override fun setProgress(progress: Float) {
        this.progress = progress
        // Zero or completed progress hides the bar and removes it from layout.
        visibility = if (progress > 0f && progress < max) View.VISIBLE else View.GONE
        invalidate()
    }
}
