/*
 * Keeps the toolbar's custom content view centred on the full toolbar width while stopping it from
 * overlapping the navigation button or action views. After the normal toolbar layout, it finds the
 * nearest visible children on each side of the centre. If needed, it then shrinks the content by
 * the same amount on both sides, so the content stays centred. The layout must contain a child
 * with id toolbar_content.
 */
package io.brasarel.app.views

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import io.brasarel.app.R
import kotlin.math.max

class CenteredToolbar @JvmOverloads constructor(context: Context,
        attrs: AttributeSet? = null): Toolbar(context, attrs) {

    private val content by lazy { findViewById<ConstraintLayout>(R.id.toolbar_content) }

    // Finds the free horizontal space around the center that is not taken by other visible children
    private fun calculateTitleBoundLimits(): Pair<Int, Int> {
        val w = measuredWidth
        val center = w / 2

        var leftBound = paddingLeft
        var rightBound = w - paddingRight

        (0 until childCount).forEach {
            val child = getChildAt(it)
            if (child.visibility != View.GONE && child != content) {
                // A child counts only if its edge falls between the current bound and the centre.
                // Children that span the centre are ignored.
                if (leftBound + 1 <= child.right && child.right < center) {
                    leftBound = child.right
                }

                if (center + 1 <= child.left && child.left < rightBound) {
                    rightBound = child.left
                }
            }
        }
        return Pair(leftBound, rightBound)
    }

    private fun layoutTitleCenteredHorizontally(titleView: View, titleBoundLimits: Pair<Int, Int>) {
        val w = measuredWidth
        val width = titleView.measuredWidth
        val halfWidth = width / 2

        var left = w / 2 - halfWidth
        var right = left + width

        // The content is trimmed by the larger overlap on both sides. For example, with a width of
        // 1000, bounds of 150 and 850 and content 800 wide, the content starts at 100–900, both
        // pushes are 50, and it ends at 150–850, remeasured at 700.
        val leftPush = max(titleBoundLimits.first - left, 0)
        val rightPush = max(right - titleBoundLimits.second, 0)
        val push = max(leftPush, rightPush)

        if (push > 0) {
            left += push
            right -= push
            titleView.measure(
                MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(titleView.measuredHeight, MeasureSpec.EXACTLY))
        }

        // The top and bottom set by the toolbar's own layout are kept; only the horizontal edges
        // change.
        titleView.layout(left, titleView.top, right, titleView.bottom)
    }

/**
 * Finds the child ImageButton showing the current navigation icon, or returns null when there is
 * no icon or no match.
 */
fun getNavigationIconButton(): ImageButton? {
    val icon = navigationIcon ?: return null

    (0 until childCount).forEach {
        val view = getChildAt(it)
        if (view is ImageButton && view.drawable == icon) return view
    }

    return null
}

override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    // Centring runs after the superclass lays out all children, so their final edges are known.
    super.onLayout(changed, l, t, r, b)
    val titleBoundLimits = calculateTitleBoundLimits()
    layoutTitleCenteredHorizontally(content, titleBoundLimits)
}
}
