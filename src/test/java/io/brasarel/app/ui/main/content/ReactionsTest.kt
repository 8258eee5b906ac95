/*
 * Builds a ReactionsView, fills it through fillReactions and collects the text of each visible
 * TextView that is a direct child, so hidden summary views drop out of the result.
 */
package io.brasarel.app.ui.main.content

import android.widget.TextView
import androidx.core.view.isVisible
import com.brasarel.reactions.widget.ReactionsView
import io.brasarel.sdk.data.Reactions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A card's reactions row as fillReactions fills it. */
@RunWith(RobolectricTestRunner::class)
class ReactionsTest {

    private fun shownTexts(reactions: Reactions) = ReactionsView(RuntimeEnvironment.getApplication()).apply { fillReactions(reactions) }
        .let { row -> (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<TextView>().filter { it.isVisible }.map { it.text.toString() } }

    @Test
    fun theSummaryShowsOnlyWhereOthersReactedToo() {
        // With the first count at 1 and the user's own reaction "like", only the label shows;
        // raising the second count to 1 adds "You and 1 other".
        assertEquals(listOf("Like"), shownTexts(Reactions(1, 0, 0, 0, 0, 0, Reactions.Mine("like"))))
        assertEquals(listOf("Like", "You and 1 other"), shownTexts(Reactions(1, 1, 0, 0, 0, 0, Reactions.Mine("like"))))
    }
}
