/*
 * Tests EasyAdapter, which gets delegates through delegate { } and items through setData. An
 * item's view type is the resId of the first delegate, in order of registration, whose isForItem
 * accepts it. The item of a clicked row goes to the lambdas registered with itemClicker.
 * Robolectric inflates the real layouts.
 */
package io.kit.base.recycler

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EasyAdapterTest {

    /**
     * Binds nothing: the tests check only view types and clicks.
     */
    class Holder(view: View) : EasyAdapter.EasyViewHolder<String>(view) {
        override fun bind(item: String) {}
    }

    /**
     * accepts decides which items this delegate takes, and resId is the layout that is both
     * inflated and returned as the view type.
     */
    class Delegate(override val resId: Int, private val accepts: (String) -> Boolean) : EasyAdapter.Delegate<String>() {
        override fun isForItem(item: String) = accepts(item)
        override fun viewHolder(parent: ViewGroup) = Holder(parent.inflate())
    }

    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    @Test
    fun theFirstDelegateThatTakesAnItemGivesItsLayoutAndAnItemNoneTakesFails() {
        val adapter = EasyAdapter<String>()
        // Order decides: "apple" goes to this delegate although the next one accepts everything,
        // while "berry" falls through to the catch-all, giving fragment_splash.
        adapter.delegate { Delegate(R.layout.fragment_test) { it.startsWith("a") } }
        adapter.delegate { Delegate(R.layout.fragment_splash) { true } }
        adapter.setData(listOf("apple", "berry"))
        assertEquals(R.layout.fragment_test, adapter.getItemViewType(0))
        assertEquals(R.layout.fragment_splash, adapter.getItemViewType(1))

        val picky = EasyAdapter<String>()
        picky.delegate { Delegate(R.layout.fragment_test) { false } }
        picky.setData(listOf("apple"))
        // When no delegate takes an item, asking for its view type is expected to throw
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { picky.getItemViewType(0) }
    }

    @Test
    fun aClickOnARowGivesItsItemToTheItemClickers() {
        val adapter = EasyAdapter<String>()
        adapter.delegate { Delegate(R.layout.fragment_test) { true } }
        val clicked = mutableListOf<String>()
        adapter.itemClicker { clicked += it }
        adapter.setData(listOf("apple", "berry"))
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        parent.addView(list)
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 480)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Clicking only the first row hands over only its item.
        assertEquals(listOf("apple"), clicked)
    }
}
