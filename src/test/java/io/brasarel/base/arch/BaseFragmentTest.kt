/*
 * Checks that BaseFragment delivers a view model's one-shot commands to its view only once. setUp
 * builds a two-screen graph in which both destinations show TestFragment, and every instance
 * returns the same TestViewModel held in the companion. A fragment created after navigation
 * therefore observes commands that an earlier instance already consumed. handled records each
 * event passed to handleEvent; setUp resets it together with the view model.
 */
package io.brasarel.base.arch

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    class TestViewModel : BaseViewModel<String>()

    /**
     * Wraps a plain FrameLayout created by the constructor lambda, so no layout resource is
     * needed.
     */
    class TestBinding(private val view: View) : ViewBinding {
        override fun getRoot() = view
    }

    /** Both destinations show this fragment; they share one view model, as screens of one flow do. */
    class TestFragment : BaseFragment<TestBinding, TestViewModel, String>({ TestBinding(FrameLayout(it.context)) }) {
        // A getter returning the companion's instance, so each fragment instance shares the one
        // view model.
        override val viewModel get() = sharedViewModel
        override fun onReady(savedInstanceState: Bundle?) {}
        override fun handleEvent(event: String) {
            handled += event
        }
    }

    companion object {
        /**
         * Assigned in setUp before the graph is set, because the first fragment reads it once
         * created.
         */
        lateinit var sharedViewModel: TestViewModel
        val handled = mutableListOf<String>()
        /**
         * Destination and action ids for the graph built in setUp.
         */
        const val FIRST = 1
        const val SECOND = 2
        const val TO_SECOND = 3
    }

    private lateinit var nav: NavController

    @Before
    fun setUp() {
        sharedViewModel = TestViewModel()
        handled.clear()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Created without a graph; the graph is assigned once navController is available.
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        nav = host.navController
        @Suppress("DEPRECATION")
        nav.graph = nav.createGraph(startDestination = FIRST) {
            fragment<TestFragment>(FIRST) { action(TO_SECOND) { destinationId = SECOND } }
            fragment<TestFragment>(SECOND)
        }
        // Lets the first destination's fragment be created and start observing before any test
        // posts to the view model.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun navigationCommandsReachTheNavControllerOnce() {
        sharedViewModel.navigate(ActionOnlyNavDirections(TO_SECOND))
        idle()
        // the second screen's new view observes the same command, already taken
        assertEquals(SECOND, nav.currentDestination?.id)
        // currentBackStack also holds the graph's own entry, hence the minus one: FIRST and SECOND
        // make 2. A repeated navigate would make 3.
        assertEquals(2, nav.currentBackStack.value.size - 1)

        sharedViewModel.navigateBack()
        idle()
        // the first screen's view, created again, neither goes back nor forward once more
        assertEquals(FIRST, nav.currentDestination?.id)
        // Only FIRST remains. A second delivery of the back command would have emptied the stack
        // or changed the destination.
        assertEquals(1, nav.currentBackStack.value.size - 1)
    }

    @Test
    fun toastsAndEventsAreShownOnceAndNullEventsDropped() {
        sharedViewModel.showToast("saved")
        sharedViewModel.postEvent("opened")
        idle()
        assertEquals("saved", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("opened"), handled)

        // a view created again later gets neither a second time
        sharedViewModel.navigate(ActionOnlyNavDirections(TO_SECOND))
        idle()
        // The navigation creates a new view that observes the same view model; the toast count and
        // the events must stay unchanged.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(listOf("opened"), handled)

        // The cast lets null be posted; handleEvent must not be called with it.
        @Suppress("UNCHECKED_CAST")
        (sharedViewModel as BaseViewModel<String?>).postEvent(null)
        idle()
        assertEquals(listOf("opened"), handled)
    }
}
