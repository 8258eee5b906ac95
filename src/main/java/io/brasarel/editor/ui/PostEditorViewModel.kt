/*
 * Builds and publishes a post draft from editor blocks, holding the editor's screen state as
 * Compose state. Incoming blocks are stored in a keyed Draft, and a polling loop keeps the publish
 * flag and the offered fields in step with that content. Publish targets load from a flow and
 * prefill one target per mode, and publish() sends the sorted draft to that target. One-shot UI
 * actions, such as focus changes, the success popup and exit, go out through the single-value
 * uiEvents flow. Preferences remember the last story or target so the next session can preselect
 * it.
 */
package io.brasarel.editor.ui

import android.app.Application
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import io.brasarel.base.arch.BaseAndroidViewModel
import io.brasarel.config.Configuration
import io.brasarel.editor.api.Block
import io.brasarel.editor.api.Block.FileBlock
import io.brasarel.editor.api.Block.PictureBlock
import io.brasarel.editor.api.Block.Textual.HeadlineTextBlock
import io.brasarel.editor.api.Block.Textual.SourceTextBlock
import io.brasarel.editor.api.Block.Textual.SubHeadlineTextBlock
import io.brasarel.editor.api.DraftType
import io.brasarel.editor.api.EditorDirections
import io.brasarel.editor.api.EditorDirections.Mode.Channel
import io.brasarel.editor.api.EditorDirections.Mode.Edit
import io.brasarel.editor.api.EditorDirections.Mode.Extension
import io.brasarel.editor.api.EditorDirections.Mode.Mix
import io.brasarel.editor.api.File
import io.brasarel.editor.api.Image
import io.brasarel.editor.api.isValidPost
import io.brasarel.editor.api.type
import io.brasarel.editor.domain.GetPublishTargetsUseCase
import io.brasarel.editor.domain.UpdatePostUseCase
import io.brasarel.editor.domain.UploadPostUseCase
import io.brasarel.editor.domain.models.Movie
import io.brasarel.editor.domain.models.Pdf
import io.brasarel.editor.domain.models.Picture
import io.brasarel.editor.domain.models.Record
import io.brasarel.editor.domain.models.Target
import io.brasarel.editor.domain.models.TargetChannel
import io.brasarel.editor.domain.models.TargetChat
import io.brasarel.editor.domain.models.TargetStory
import io.brasarel.editor.ui.PostEditorEvent.FocusRequest
import io.brasarel.editor.ui.content.DraftField
import io.brasarel.editor.ui.utils.availableFields
import io.brasarel.editor.ui.utils.teaserFromPdf
import io.brasarel.sdk.AppEvent
import io.brasarel.sdk.Brasarel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The mode decides which targets are loaded, how a target is preselected, and whether publish
 * uploads a new post or updates an existing one.
 */
class PostEditorViewModel(
    app: Application, val mode: EditorDirections.Mode, blocks: Array<Block>, initialPublishNow: Boolean
) : BaseAndroidViewModel<PostEditorEvent>(app), KoinComponent {

    /**
     * These are resolved lazily through Koin on first access, not when the constructor runs.
     */
    private val getPublishTargets: GetPublishTargetsUseCase by inject()
    private val upload: UploadPostUseCase by inject()
    private val update: UpdatePostUseCase by inject()
    private val config: Configuration by inject()

    private val prefs = EditorPrefs(app)

    /**
     * This starts with every field, and the draft watcher replaces it within one polling pass.
     */
    val options = mutableStateOf(DraftField.values().toList())
    var canPublish by mutableStateOf(false)
    var isPublishing by mutableStateOf(false)

    /**
     * This holds only the latest event, so an event set before the UI collects it overwrites the
     * one before it.
     */
    var uiEvents: MutableStateFlow<PostEditorEvent?> = MutableStateFlow(null)

    var uploadTargets = mutableStateOf<List<TargetChannel>>(listOf())
    /**
     * This pairs a channel with a story or chat inside it. It stays null until prefill or the user
     * picks a target, and publish does nothing while it is null.
     */
    var uploadTarget = mutableStateOf<Pair<TargetChannel, Target>?>(null)
    val publishNow = mutableStateOf(initialPublishNow)

    val draft = Draft()

    init {
        // The watcher polls every 100 ms, so it picks up the blocks added below on a later pass.
        initDraftWatcher()

        // Pictures are keyed by their own position. Every other kind has a single key, so a later
        // block of the same kind overwrites an earlier one.
        blocks.forEach {
            when (it) {
                is Block.PictureBlock -> draft[Block.Key.Picture(it.position)] = it
                is Block.Textual.HeadlineTextBlock -> draft[Block.Key.Headline] = it
                is Block.Textual.LongTextBlock -> draft[Block.Key.Text] = it
                is Block.Textual.SourceTextBlock -> draft[Block.Key.Source] = it
                is Block.Textual.SubHeadlineTextBlock -> draft[Block.Key.SubHeadline] = it
                is Block.Textual.TopicTextBlock -> draft[Block.Key.Topic] = it
                is Block.FileBlock -> draft[Block.Key.File] = it
                is Block.ArticleBlock -> draft[Block.Key.Article] = it
                is Block.SocialBlock -> draft[Block.Key.Social] = it
            }
        }

        // The first focus request follows the draft type. Any type not listed here emits no event.
        when (type(blocks.toList())) {
            DraftType.Editorial -> uiEvents.value = PostEditorEvent.FocusRequest.Text
            DraftType.Topic -> uiEvents.value = PostEditorEvent.FocusRequest.Topic
            DraftType.Pdf,
            DraftType.Video,
            DraftType.Audio,
            DraftType.Gallery -> uiEvents.value = PostEditorEvent.FocusRequest.Text

            DraftType.Article -> uiEvents.value = PostEditorEvent.FocusRequest.ArticleComment
            DraftType.Social -> uiEvents.value = PostEditorEvent.FocusRequest.SocialComment
            else -> {}
        }

        loadTargets()
    }

    private fun filterFieldsForDraft(): List<DraftField> {
        return availableFields(draft.content.values.toList())
    }

    /**
     * This loop only ends when viewModelScope is cancelled. It recomputes validity and the field
     * list from whatever is in the draft at that moment.
     */
    private fun initDraftWatcher() = viewModelScope.launch {
        while (true) {
            canPublish = isValidPost(draft.content.values.toList())

            options.value = filterFieldsForDraft()
            delay(100L)
        }
    }

    /**
     * Each mode passes different arguments to the use case. Only Extension passes the chat
     * configuration, and only Edit passes true as the last flag.
     */
    private fun loadTargets() {
        when (mode) {
            is Channel -> getPublishTargets(mode.channelId, false, true, false)
            // After catch shows the toast, the flow completes, so a failed load is not retried.
            Extension -> getPublishTargets(null, config.chat.isEnabled, true, false)
            is Edit -> getPublishTargets(null, false, true, true)
            is Mix -> getPublishTargets(mode.channelId, false, true, false)
        }
            .onEach { uploadTargets.value = it }
            .onEach { prefillTarget(it) }
            .catch { showToast("Failed to load data") }
            .launchIn(viewModelScope)
    }

    private fun prefillTarget(channels: List<TargetChannel>) {
        // Each emission of the target flow calls this, and the early return keeps an existing
        // choice from being overwritten.
        if (uploadTarget.value != null) return
        // Both the channel and the story must match the mode. The return inside let exits
        // prefillTarget and leaves the target unset.
        if (mode is Mix) {
            uploadTarget.value = channels
                .firstOrNull { it.id == mode.channelId }
                ?.let { channel -> channel to (channel.stories.firstOrNull { it.id == mode.storyId } ?: return) }
                ?: return
        } else if (mode is Channel) {
            // First look up the mode's channel
            uploadTarget.value = (channels.firstOrNull { it.id == mode.channelId }
                // If nothing found, take the first channel with a story
                ?: channels.firstOrNull { it.stories.isNotEmpty() })
                ?.let { channel ->
                    // Then fetch the last used story
                    val story = channel.stories.firstOrNull { it.id == prefs.getLastStory(mode.channelId) }
                        ?: channel.stories.firstOrNull()
                    // For example, with a saved story 7 that is missing from the channel, the
                    // first story is used. A channel with no stories leaves the target unset.
                    channel to (story ?: return)
                }
                // If nothing found again, stop without prefill
                ?: return
        } else if (mode == Extension) {
            // Lookup order is the saved story id, then the saved chat id, then the channel's first
            // story. A fallback channel is chosen only because it has stories.
            uploadTarget.value = (prefs.getLastTarget()
                .let { (channelId, channelTargetId, channelTargetChatId) ->
                    (channels.firstOrNull { it.id == channelId }
                        ?: channels.firstOrNull { it.stories.isNotEmpty() })
                        ?.let { channel ->
                            val target = channel.stories.firstOrNull { it.id == channelTargetId }
                                ?: channel.chats.firstOrNull { it.id == channelTargetChatId }
                                ?: channel.stories.firstOrNull()
                            channel to (target ?: return)
                        }
                }
                ?: return)
        } else if (mode is Edit) {
            // The story is found across all channels and then paired with the channel whose id
            // equals story.channelId. If either is missing, nothing is set.
            uploadTarget.value = channels
                .flatMap { it.stories }
                .firstOrNull { it.id == mode.storyId }
                ?.let { story -> channels.firstOrNull { it.id == story.channelId }?.let { it to story } }
                ?: return
        }
    }

    fun addAudio(audio: Record) {
        // The draft has one File slot, so this replaces any PDF, video or earlier audio.
        draft[Block.Key.File] = FileBlock(File.Audio.Local(audio.uri, audio.duration, audio.size, audio.name))
        uiEvents.value = FocusRequest.File
    }

    fun addHeadline() {
        draft[Block.Key.Headline] = HeadlineTextBlock("")
        uiEvents.value = FocusRequest.Headline
    }

    /**
     * The count of picture blocks becomes the new position, and sorting does not change that
     * count. With 3 pictures the image goes to Picture(3). With 20 pictures the call returns false
     * and nothing is added.
     */
    fun addImage(image: Picture) = draft.content.entries
        .sortedWith(draftSortedByComparator())
        .count { it.value is PictureBlock }
        .takeIf { it < 20 }
        ?.let {
            draft[Block.Key.Picture(it)] = PictureBlock(
                Image.Local(image.uri, image.width, image.height, image.size, image.name), position = it
            )
            uiEvents.value = FocusRequest.GalleryImage(it)
            true
        } ?: false

    fun addImages(image: List<Picture>) {
        // all stops at the first false, so later images are not tried, and the toast shows once.
        image.all { addImage(it) }
            .takeIf { !it }
            ?.also { showToast("Failed to add some images, maximum is 20") }
    }

    fun addPdf(pdf: Pdf) {
        draft[Block.Key.File] = FileBlock(
            File.Pdf.Local(pdf.uri, pdf.size, pdf.name),
            preview = teaserFromPdf(context, pdf.uri)
        )
        uiEvents.value = FocusRequest.File
    }

    fun addSource() {
        draft[Block.Key.Source] = SourceTextBlock("")
        uiEvents.value = FocusRequest.Source
    }

    fun addSubHeadline() {
        draft[Block.Key.SubHeadline] = SubHeadlineTextBlock("")
        uiEvents.value = FocusRequest.SubHeading
    }

    fun addVideo(video: Movie) {
        draft[Block.Key.File] = FileBlock(File.Video.Local(video.uri, video.duration, video.size, video.name))
        uiEvents.value = FocusRequest.File
    }

    fun publish() = viewModelScope.launch {
        // With no target selected, publishing is skipped and isPublishing stays false.
        val (_, target) = uploadTarget.value ?: return@launch
        isPublishing = true

        // Uploads send the blocks sorted by the draft comparator. Edit sends the values unsorted,
        // uses the mode's ids and ignores the chosen target.
        when (mode) {
            is Channel -> upload(
                draft.content.entries.sortedWith(draftSortedByComparator()).map { it.value }, target, publishNow.value
            )

            is Edit -> update(mode.storyId, mode.postId, draft.content.values.toList(), publishNow.value)
            is Mix -> upload(
                draft.content.entries.sortedWith(draftSortedByComparator()).map { it.value }, target, publishNow.value
            )

            Extension -> upload(
                draft.content.entries.sortedWith(draftSortedByComparator()).map { it.value }, target, publishNow.value
            )
        }
            .onFailure { Log.d("PostEditorViewModel", "failed to upload post", it) }
            .onFailure { showToast("Failed to upload post") }
            .onSuccess {
                // The popup stays for 2 seconds before the app-wide event is posted and the screen
                // is told to exit.
                uiEvents.value = PostEditorEvent.ShowSuccessPopup()
                delay(2_000)

                Brasarel.events.post(AppEvent.PostPublished)
                uiEvents.value = PostEditorEvent.Exit(true)

                if (mode is Mix) {
                    // NOOP
                } else if (mode is Channel) {
                    // This story id is what prefillTarget looks up for Channel mode next time.
                    prefs.setLastStory(target.channelId, target.id)
                } else if (mode == Extension) {
                    val channelId = target.channelId
                    // -1L marks whichever kind the target is not. Prefill's lookup then falls
                    // through to the other id.
                    val channelTargetId = (target as? TargetStory)?.id ?: -1L
                    val channelTargetChatId = (target as? TargetChat)?.id ?: -1L
                    prefs.saveLastTarget(channelId, channelTargetId, channelTargetChatId)
                }
            }

        // This is reached after both failure and success. On success it comes after the 2-second
        // delay.
        isPublishing = false
    }
}
