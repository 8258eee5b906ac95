/*
 * A spinner screen that waits for the view model's post, then navigates to the detail screen for
 * its type through detailsLink and removes itself from the back stack.
 */
package io.brasarel.app.v2.presentation.ui.previews.details

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import io.brasarel.app.R
import io.brasarel.app.navigation.detailsLink
import io.brasarel.base.ui.launchWhenStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The link to a post whatever its type: waits for the post, then hands over to the detail screen of its type. */
class PostOpenFragment : Fragment() {
    /**
     * The same view model as the detail screens, keyed by the same ids, whose init fetches a post
     * the database lacks.
     */
    private val viewModel by viewModel<PostDetailsViewModel> {
        parametersOf(requireArguments().getLong("story_id"), requireArguments().getLong("post_id"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { addView(ProgressBar(inflater.context), FrameLayout.LayoutParams(-2, -2, Gravity.CENTER)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWhenStarted {
            // first() suspends until a non-null post arrives, and the spinner stays up until then.
            val post = viewModel.post.filterNotNull().first()
            // popUpTo postOpen, inclusive, drops this screen, so going back from the details skips
            // the spinner.
            findNavController().navigate(post.detailsLink(), NavOptions.Builder().setPopUpTo(R.id.postOpen, true).build())
        }
    }
}
