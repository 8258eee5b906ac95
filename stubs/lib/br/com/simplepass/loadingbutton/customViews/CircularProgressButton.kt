// Stand-in for the loading-button library's CircularProgressButton, which no registry reachable here serves: a
// plain button with the calls the app makes. While loading it shows a ring instead of its text, when done it
// takes the given colour and shows the given image, and reverting brings back its text and background.
package br.com.simplepass.loadingbutton.customViews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class CircularProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    private enum class State { IDLE, PROGRESS, DONE }

    private var state = State.IDLE

    private var initialText: CharSequence? = null
    private var initialBackground: Drawable? = null
    private var doneImage: Bitmap? = null
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 6f }

    /** Keeps the text and background that [revertAnimation] brings back. */
    fun saveInitialState() {
        if (state == State.IDLE) {
            initialText = text
            initialBackground = background
        }
    }

    fun startAnimation() {
        if (state == State.IDLE) saveInitialState()
        state = State.PROGRESS
        text = ""
        isClickable = false
        invalidate()
    }

    fun doneLoadingAnimation(fillColor: Int, bitmap: Bitmap) {
        state = State.DONE
        doneImage = bitmap
        text = ""
        background = ColorDrawable(fillColor)
        invalidate()
    }

    fun revertAnimation() {
        state = State.IDLE
        doneImage = null
        text = initialText ?: text
        background = initialBackground ?: background
        isClickable = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        when (state) {
            State.PROGRESS -> {
                ring.color = currentTextColor
                canvas.drawCircle(cx, cy, minOf(width, height) / 3f, ring)
            }
            State.DONE -> doneImage?.let { canvas.drawBitmap(it, cx - it.width / 2f, cy - it.height / 2f, null) }
            State.IDLE -> {}
        }
    }
}
