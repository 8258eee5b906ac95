package io.brasarel.editor.ui

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateMapOf
import io.brasarel.editor.api.Block
import io.brasarel.editor.api.Image

/** The blocks of the post being written, one per key, observed by the screen. */
class Draft {
    private val blocks = mutableStateMapOf<Block.Key, Block>()

    val content: Map<Block.Key, Block> get() = blocks

    operator fun set(key: Block.Key, block: Block) {
        blocks[key] = block
    }

    fun headlineEdit(k: Block.Key, b: Block.Textual.HeadlineTextBlock): (String) -> Unit = { blocks[k] = b.copy(text = it) }
    fun longTextEdit(k: Block.Key, b: Block.Textual.LongTextBlock): (String) -> Unit = { blocks[k] = b.copy(text = it) }
    fun subHeadlineEdit(k: Block.Key, b: Block.Textual.SubHeadlineTextBlock): (String) -> Unit = { blocks[k] = b.copy(text = it) }
    fun topicEdit(k: Block.Key, b: Block.Textual.TopicTextBlock): (String) -> Unit = { blocks[k] = b.copy(text = it) }
    fun sourceTextEdit(k: Block.Key, b: Block.Textual.SourceTextBlock): (String) -> Unit = { blocks[k] = b.copy(text = it) }

    /** Replaces the article block with its edited form, or removes it when given null. */
    fun articleEdit(k: Block.Key): (Block.ArticleBlock?) -> Unit = { edited -> if (edited == null) blocks.remove(k) else blocks[k] = edited }

    /** Replaces the file block with its edited form (caption, holder), or removes it when given null. */
    fun fileEdit1(k: Block.Key): (Block.FileBlock?) -> Unit = { edited -> if (edited == null) blocks.remove(k) else blocks[k] = edited }

    /** Sets or removes (null) the preview image of the file block. */
    fun fileEdit2(k: Block.Key): (Image?) -> Unit = { preview ->
        (blocks[k] as? Block.FileBlock)?.let { blocks[k] = it.copy(preview = preview) }
    }

    /** The picture's caption. */
    fun pictureEdit1(k: Block.Key, b: Block.PictureBlock): (String) -> Unit = { blocks[k] = b.copy(caption = it to it.isNotBlank()) }

    /** The picture's copyright holder. */
    fun pictureEdit2(k: Block.Key, b: Block.PictureBlock): (String) -> Unit = { blocks[k] = b.copy(rightHolder = it to it.isNotBlank()) }

    /** Another image in the picture's place. */
    fun pictureEdit3(k: Block.Key, b: Block.PictureBlock): (Image) -> Unit = { blocks[k] = b.copy(image = it) }

    /** Removes the picture; the pictures after it move up, so positions stay 0 to n-1. */
    fun pictureEdit4(k: Block.Key): () -> Unit = {
        blocks.remove(k)
        val pictures = blocks.values.filterIsInstance<Block.PictureBlock>().sortedBy { it.position }
        blocks.keys.filterIsInstance<Block.Key.Picture>().forEach { blocks.remove(it) }
        pictures.forEachIndexed { i, p -> blocks[Block.Key.Picture(i)] = p.copy(position = i) }
    }

    /** Replaces the social block with its edited form, or removes it when given null. */
    fun socialEdit(k: Block.Key): (Block.SocialBlock?) -> Unit = { edited -> if (edited == null) blocks.remove(k) else blocks[k] = edited }
}

/** The order in which a draft's blocks are published: the order of their keys. */
fun draftSortedByComparator(): Comparator<Map.Entry<Block.Key, Block>> = compareBy { it.key.order }

/** What the editor's view model asks the screen to do. */
sealed class PostEditorEvent {
    class Exit(val posted: Boolean) : PostEditorEvent()

    /** A class, not an object: each success is a new event. */
    class ShowSuccessPopup : PostEditorEvent()

    sealed class FocusRequest : PostEditorEvent() {
        object Topic : FocusRequest()
        object Source : FocusRequest()
        object Headline : FocusRequest()
        object SubHeading : FocusRequest()
        object Text : FocusRequest()
        object ArticleComment : FocusRequest()
        object SocialComment : FocusRequest()
        object File : FocusRequest()
        data class GalleryImage(val position: Int) : FocusRequest()
    }
}

/** The editor's saved choices: the last story of each channel, and the last target of the share extension. */
class EditorPrefs(app: Application) {
    private val prefs = app.getSharedPreferences("editor", Context.MODE_PRIVATE)

    fun getLastStory(channelId: Long): Long? = prefs.getLong("story_$channelId", -1L).takeIf { it != -1L }

    fun setLastStory(channelId: Long, storyId: Long) = prefs.edit().putLong("story_$channelId", storyId).apply()

    /** The channel, story and chat of the last target; -1 for what is not set. */
    fun getLastTarget(): Triple<Long, Long, Long> =
        Triple(prefs.getLong("target_channel", -1L), prefs.getLong("target_story", -1L), prefs.getLong("target_chat", -1L))

    fun saveLastTarget(channelId: Long, storyId: Long, chatId: Long) = prefs.edit()
        .putLong("target_channel", channelId).putLong("target_story", storyId).putLong("target_chat", chatId).apply()
}
