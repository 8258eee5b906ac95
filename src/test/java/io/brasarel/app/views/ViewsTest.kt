/*
 * Builds three custom views straight from the application context with AppTheme applied, with no
 * activity, and checks what they measure or show. Attributes come from Robolectric's attribute set
 * builder, standing where a layout's XML attributes would be.
 */
package io.brasarel.app.views

import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import io.brasarel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    /**
     * The theme is set on the application context so the views can resolve themed attributes while
     * they are built.
     */
    private val context = RuntimeEnvironment.getApplication().also { it.setTheme(R.style.AppTheme) }

    private fun heightAt320(ratio: String?): Int {
        val attrs = Robolectric.buildAttributeSet().apply { ratio?.let { addAttribute(R.attr.ratio, it) } }.build()
        val view = AspectRatioFrameLayout(context, attrs)
        // The width is exactly 320 and the height may be at most 1000, so the measured height
        // shows what the view derives from the width.
        view.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST))
        return view.measuredHeight
    }

    @Test
    fun aspectRatioSetsTheHeightFromTheWidthAndFallsBackToASquare() {
        // 16:9 at a width of 320 gives 320 * 9 / 16 = 180. An unparsable ratio or no ratio gives a
        // square, 320 high.
        assertEquals(180, heightAt320("16:9"))
        assertEquals(320, heightAt320("wide"))
        assertEquals(320, heightAt320(null))
    }

    @Test
    fun progressShowsOnlyWhileLoading() {
        val progress = ContentLoadingHorizontalProgress(context)
        progress.setMax(10f)
        // With a max of 10, progress 4 shows the bar, while 10 (complete) and 0 both hide it.
        progress.setProgress(4f)
        assertEquals(View.VISIBLE, progress.visibility)
        progress.setProgress(10f)
        assertEquals(View.GONE, progress.visibility)
        progress.setProgress(0f)
        assertEquals(View.GONE, progress.visibility)
    }

    @Test
    fun emptyViewShowsItsTextsAndHidesAMissingIcon() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.empty_title, "No chats yet")
            .addAttribute(R.attr.empty_description, "Start one")
            .build()
        val empty = EmptyView(context, attrs)
        assertEquals("No chats yet", empty.findViewById<TextView>(R.id.emptyViewTitle).text.toString())
        assertEquals("Start one", empty.findViewById<TextView>(R.id.emptyViewDescription).text.toString())
        // No icon attribute is given, so the icon view is hidden rather than left empty.
        assertEquals(View.GONE, empty.findViewById<View>(R.id.emptyViewIcon).visibility)
    }
}
