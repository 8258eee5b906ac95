/*
 * Renders a draft's blocks as a scrolling column in block-key order and moves focus to a requested
 * field. Each block type picks its composable and gets edit callbacks from the draft, keyed by the
 * block's map key. Focus requesters are kept in a remembered map by field tag. The block
 * composables register them while composing, and the focus effect looks them up after scrolling,
 * so the target is on screen first.
 */
package io.brasarel.editor.ui.content

import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.brasarel.editor.api.Block
import io.brasarel.editor.ui.Draft
import io.brasarel.editor.ui.PostEditorEvent
import io.brasarel.editor.ui.content.blocks.article.ArticleItem
import io.brasarel.editor.ui.content.blocks.gallery.GalleryItem
import io.brasarel.editor.ui.content.blocks.social.SocialItem
import io.brasarel.editor.ui.content.blocks.text.TextualBlock
import io.brasarel.editor.ui.components.FileField
import io.brasarel.editor.ui.theme.TextInputSettings
import kotlinx.coroutines.launch

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BlockList(
    modifier: Modifier = Modifier,
    draft: Draft,
    navController: NavController,
    request: PostEditorEvent.FocusRequest?
){
    // Used instead of the effect's own coroutine, so a scroll-and-focus that has started is not
    // cancelled when a new request restarts the effect.
    val scope = rememberCoroutineScope()
    val state = rememberLazyListState()

    // May be null when no keyboard controller is available; in that case showing the keyboard is
    // skipped.
    val keyboard = LocalSoftwareKeyboardController.current
    // Survives recomposition, so the same FocusRequester stays bound to a field's tag; the map is
    // filled lazily by the block composables.
    val focusRequesters = remember {
        mutableMapOf<String, FocusRequester>()
    }

    // Returns the requester for a tag, creating and storing it on first use, so every block of the
    // same kind receives the same instance.
    val scrollToFocused = { k: String -> focusRequesters.getOrPut(k){ FocusRequester() } }

    // Sorted copy of the entries; an entry's index here is the LazyColumn item index used for
    // scrolling, and entries that render nothing still count.
    val items = draft.content.entries.sortedBy { it.key.order }
    Log.d("BlockList", request.toString())
    // Runs again only when the request value changes; a null request does nothing.
    LaunchedEffect(request){
        // Pairs the requester tag with the block key to locate; the tag must match the string
        // passed to scrollToFocused for that block type.
        val focus = when(request){
            null -> return@LaunchedEffect
            PostEditorEvent.FocusRequest.Topic -> "topic" to Block.Key.Topic
            PostEditorEvent.FocusRequest.Source -> "source" to Block.Key.Source
            PostEditorEvent.FocusRequest.Headline -> "headline" to Block.Key.Headline
            PostEditorEvent.FocusRequest.SubHeading -> "sub-headline" to Block.Key.SubHeadline
            PostEditorEvent.FocusRequest.Text -> "text" to Block.Key.Text
            PostEditorEvent.FocusRequest.ArticleComment -> "article-comment" to Block.Key.Article
            PostEditorEvent.FocusRequest.SocialComment -> "social-comment" to Block.Key.Social
            PostEditorEvent.FocusRequest.File -> "file" to Block.Key.File
            is PostEditorEvent.FocusRequest.GalleryImage -> "picture" to request.position.let(Block.Key::Picture)
        }
        // A key missing from the draft gives -1, which takeIf turns into null, so nothing happens.
        // For example, a headline key at sorted index 2 scrolls to item 2.
        items.indexOfFirst { it.key == focus.second }.takeIf { it >= 0 }
            ?.let { pos ->
                val t = focus.first
                Log.d("BlockList", "$t->${focus.second}->$pos")

                // Bring the block into view, focus its field and open the keyboard
                scope.launch {
                    // Scrolling first lets the LazyColumn compose the target item, since its field
                    // can only take focus once its requester is attached.
                    state.animateScrollToItem(pos)
                    // The ?. call skips focusing when no composable has registered a requester
                    // under this tag.
                    focusRequesters[t]?.requestFocus()
                    keyboard?.show()
                }
            }
    }

    LazyColumn(
        modifier = modifier,
        state = state
    ) {
        // Each map entry is split into its key and its block; the key goes to the draft's edit
        // factories to target that block, and block types with no matching branch render nothing.
        items(items){ (k, b) ->

            when (b) {
                is Block.Textual.HeadlineTextBlock ->
                    TextualBlock(
                        text = b.text,
                        settings = TextInputSettings.Headline,

                        focusRequester = scrollToFocused("headline"),
                        edit = draft.headlineEdit(k, b)
                    )

                is Block.Textual.LongTextBlock ->
                    TextualBlock(
                        text = b.text,
                        settings = TextInputSettings.Text,

                        focusRequester = scrollToFocused("text"),
                        edit = draft.longTextEdit(k, b)
                    )

                is Block.Textual.SubHeadlineTextBlock ->
                    TextualBlock(
                        text = b.text,
                        settings = TextInputSettings.SubHeading,

                        focusRequester = scrollToFocused("sub-headline"),
                        edit = draft.subHeadlineEdit(k, b),
                    )

                is Block.Textual.TopicTextBlock ->
                    TextualBlock(
                        text = b.text,
                        settings = TextInputSettings.Topic,

                        focusRequester = scrollToFocused("topic"),
                        edit = draft.topicEdit(k, b),
                    )

                is Block.Textual.SourceTextBlock ->
                    TextualBlock(
                        text = b.text,
                        settings = TextInputSettings.Source,

                        focusRequester = scrollToFocused("source"),
                        edit = draft.sourceTextEdit(k, b)
                    )

                is Block.ArticleBlock ->
                    ArticleItem(
                        navController = navController,
                        block = b,
                        modifier = Modifier.padding(horizontal = 16.dp),

                        focusRequester = scrollToFocused("article-comment"),
                        edit = draft.articleEdit(k)
                    )

                is Block.FileBlock ->
                    FileField(
                        model = b,
                        edit = draft.fileEdit1(k),
                        changeOrder = draft.fileEdit2(k)
                    )

                is Block.PictureBlock ->
                    GalleryItem(
                        link = b.image.uri,
                        ratio = b.image.ratio,
                        text = b.caption,
                        imageType = b.rightHolder,

                        edit1 = draft.pictureEdit1(k, b),
                        edit2 = draft.pictureEdit2(k, b),
                        edit3 = draft.pictureEdit3(k, b),
                        edit4 = draft.pictureEdit4(k),
                    )

                is Block.SocialBlock ->
                    SocialItem(
                        block = b,
                        navController = navController,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        focusRequester = scrollToFocused("social-comment"),
                        socialEdit = draft.socialEdit(k)
                    )

                else -> {}
            }
        }
    }

}
