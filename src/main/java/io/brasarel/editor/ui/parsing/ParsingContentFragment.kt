package io.brasarel.editor.ui.parsing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.navigation.toBlocks
import io.brasarel.base.arch.BaseUIEvent
import io.brasarel.base.arch.observeOnce
import io.brasarel.components.theme.AppTheme
import io.brasarel.editor.api.Block
import io.brasarel.editor.api.EditorDirections
import io.brasarel.editor.ui.PostDraftEditorScreen
import io.brasarel.editor.ui.PostEditorViewModel
import io.brasarel.editor.ui.screens.SelectMixScreen
import io.brasarel.sdk.data.api.posts.PostsRemote
import kotlinx.coroutines.awaitCancellation
import org.koin.android.ext.android.inject

/**
 * The editor's destination: turns its arguments into the draft's first blocks (an empty text, the link from the
 * clipboard, an empty topic; in Edit mode the post's own blocks, read from the server) and hosts the draft editor,
 * with the "select-mix" screen sharing its view model, whose toasts it shows. Leaving the editor goes back.
 */
class ParsingContentFragment : Fragment() {

    private val posts: PostsRemote by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            val args = ParsingContentFragmentArgs.fromBundle(requireArguments())
            setContent { AppTheme { Editor(args) } }
        }

    @Composable
    private fun Editor(args: ParsingContentFragmentArgs) {
        val blocks by produceState<List<Block>?>(null) { value = blocks(args.mode, args.args) }
        val draft = blocks ?: return
        val vm = viewModel<PostEditorViewModel>(factory = viewModelFactory {
            initializer { PostEditorViewModel(requireActivity().application, args.mode, draft.toTypedArray(), args.publish) }
        })
        LaunchedEffect(vm) {
            // The view model's toasts, shown as BaseFragment shows them for the app's other screens.
            observeOnce(vm.events, viewLifecycleOwner) { event ->
                val message = (event as? BaseUIEvent.ShowToast)?.message ?: (event as? BaseUIEvent.ShowToastRes)?.let { getString(it.message) }
                message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
            }
        }
        val nav = rememberNavController()
        NavHost(nav, startDestination = "editor") {
            composable("editor") { PostDraftEditorScreen(nav, vm) { findNavController().popBackStack() } }
            composable("select-mix") { SelectMixScreen(nav, vm) }
        }
    }

    private suspend fun blocks(mode: EditorDirections.Mode, args: EditorDirections.Args): List<Block> = when {
        mode is EditorDirections.Mode.Edit -> {
            val loaded = posts.getPost(mode.storyId, mode.postId).getOrNull() ?: run {
                // The post could not be read: say so and leave rather than open an empty draft over it.
                Toast.makeText(requireContext(), R.string.error_unknown_error, Toast.LENGTH_SHORT).show()
                findNavController().popBackStack()
                awaitCancellation()
            }
            loaded.post?.toBlocks().orEmpty()
        }
        args is EditorDirections.Args.Link -> listOf(Block.ArticleBlock(url = args.url.orEmpty().trim()))
        args is EditorDirections.Args.Topic -> listOf(Block.Textual.TopicTextBlock())
        else -> listOf(Block.Textual.LongTextBlock())
    }
}
