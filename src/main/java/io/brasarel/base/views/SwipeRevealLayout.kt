/*
 * Lets the user drag the main view sideways through a ViewDragHelper that captures only that view
 * and keeps its left edge between minus the actions' width and zero. On release, settle picks the
 * open or closed end, and computeScroll advances that animation each frame; open and close either
 * animate the same way or jump at once. onLayout pins the actions to the end edge and puts back
 * the main view's current offset, so a relayout does not snap a slid row shut. Each move reports
 * the revealed fraction to the listener, and open or closed at the two ends.
 */
package io.brasarel.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

/**
 * A row whose main view (its last child) slides to the start to reveal the actions under it (its first child,
 * laid at the end): a swipe opens or closes it, and the listener hears each slide.
 */
class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface SwipeListener {
        fun onClosed(view: SwipeRevealLayout?)
        fun onOpened(view: SwipeRevealLayout?)
        fun onSlide(view: SwipeRevealLayout?, slideOffset: Float)
    }

    open class SimpleSwipeListener : SwipeListener {
        override fun onClosed(view: SwipeRevealLayout?) {}
        override fun onOpened(view: SwipeRevealLayout?) {}
        override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {}
    }

    private var listener: SwipeListener? = null
    /**
     * FrameLayout draws its last child on top, so this is the view that slides over the actions.
     */
    private val main: View get() = getChildAt(childCount - 1)
    private val actionsWidth: Int get() = getChildAt(0).width

    private val dragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child == main
        override fun getViewHorizontalDragRange(child: View) = actionsWidth
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) = left.coerceIn(-actionsWidth, 0)
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // With actions 200 px wide, a release at left -120 opens the row because it is past
            // -100. At -60 the row opens only if the finger was moving toward the start; otherwise
            // it closes.
            settle(main.left < -actionsWidth / 2 || xvel < 0 && main.left < 0)
        }
        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // Gives the revealed fraction: left -50 with 200-px actions gives 0.25. Zero-width
            // actions report 0 instead of dividing by zero.
            val offset = if (actionsWidth == 0) 0f else -left.toFloat() / actionsWidth
            listener?.onSlide(this@SwipeRevealLayout, offset)
            if (left == 0) listener?.onClosed(this@SwipeRevealLayout)
            if (left == -actionsWidth) listener?.onOpened(this@SwipeRevealLayout)
        }
    })

    fun setSwipeListener(listener: SwipeListener?) {
        this.listener = listener
    }

    fun open(animated: Boolean) = move(-actionsWidth, animated)

    fun close(animated: Boolean) = move(0, animated)

    private fun settle(open: Boolean) {
        if (dragHelper.settleCapturedViewAt(if (open) -actionsWidth else 0, main.top)) postInvalidateOnAnimation()
    }

    private fun move(left: Int, animated: Boolean) {
        if (animated && dragHelper.smoothSlideViewTo(main, left, main.top)) postInvalidateOnAnimation()
        else main.offsetLeftAndRight(left - main.left)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = main.left
        super.onLayout(changed, l, t, r, b)
        val actions = getChildAt(0)
        actions.layout(width - actions.measuredWidth, actions.top, width, actions.bottom)
        main.offsetLeftAndRight(left)
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = dragHelper.shouldInterceptTouchEvent(ev)

    /**
     * Always claims the event, so the drag helper keeps getting the rest of the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        return true
    }
}
