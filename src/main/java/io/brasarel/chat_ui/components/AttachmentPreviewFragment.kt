/*
 * Shows one picked file as a full-screen dialog preview, lets the user add a caption with
 * @-mention suggestions, and hands the file URI and caption to the host activity. show() stores
 * the URI in the fragment arguments, and onAttach reads it back and casts the host context to
 * Callback, so the host activity must implement Callback. onViewCreated wires up the toolbar,
 * image loading, keyboard subscriber, mention list and message editor. Mention suggestions come
 * from the activity-scoped ChatViewModel, and the adapter filters them as the text watcher reports
 * where a mention starts and ends.
 */
package io.brasarel.chat_ui.components

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.kit.base.dpI
import io.kit.base.android.KeyboardSubscriber
import io.kit.base.extentions.args
import io.kit.base.extentions.toSpec
import io.kit.base.extentions.toast
import io.kit.base.extentions.VideoUri
import io.kit.base.extentions.visible
import io.kit.base.glide.loadImage
import io.kit.base.live_data.watchNotNull
import io.brasarel.chat_ui.ChatViewModel
import io.brasarel.chat_ui.R
import io.brasarel.chat_ui.reatures.mention.insertMention
import io.brasarel.chat_ui.reatures.mention.edit.MentionTextWatcher
import io.brasarel.chat_ui.reatures.mention.suggestions.MentionSuggestionAdapter
import io.brasarel.chat_ui.views.MessageEditView
import io.brasarel.sdk.messaging.internal.attachment.PostAttachmentBody

import android.widget.ImageView
import androidx.appcompat.widget.Toolbar

import kotlin.math.min
import kotlin.ranges.IntRange

class AttachmentPreviewFragment : AppCompatDialogFragment() {

    companion object {

        val tag = AttachmentPreviewFragment::class.java.simpleName

        /**
         * The URI travels in the arguments Bundle under extra_path, and the dialog is added with
         * the class's simple name as its fragment tag.
         */
        fun show(activity: FragmentActivity, uri: Uri) {
            AttachmentPreviewFragment()
                .args {
                    putParcelable(extra_path, uri)
                }
                .show(activity.supportFragmentManager, tag)
        }

        private const val extra_path = "extra_uri"
    }

    /**
     * Each of these getters calls findViewById on requireView() every time it is read, so reading
     * one before onCreateView or after the view is destroyed throws.
     */
    private val toolbar get() = requireView().findViewById<Toolbar>(R.id.toolbar)
    private val ivPreview get() = requireView().findViewById<ImageView>(R.id.ivPreview)
    private val ivVideo get() = requireView().findViewById<View>(R.id.ivVideo)
    private val messageEdit get() = requireView().findViewById<MessageEditView>(R.id.messageEdit)
    private val mention_suggestions_rv get() = requireView().findViewById<RecyclerView>(R.id.mention_suggestions_rv)

    private lateinit var callback: Callback
    private lateinit var fileUri: Uri

    private lateinit var keyboardSubscriber: KeyboardSubscriber

    /**
     * The instance is scoped to the host activity, so it is shared with other fragments of that
     * activity.
     */
    private val viewModel: ChatViewModel by activityViewModels()
    private val suggestionsAdapter = MentionSuggestionAdapter()

    override fun onAttach(context: Context) {
        // Throws if the host does not implement Callback, and the !! below throws if the fragment
        // was created without the URI argument that show() supplies.
        callback = context as Callback
        fileUri = arguments?.getParcelable(extra_path)!!
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run here in onCreate, before the dialog is built, for the full-size style to apply.
        setStyle(STYLE_NORMAL, R.style.BrasarelDialogFullSize)
        // This changes the soft input mode of the host activity's window, not the dialog's own
        // window.
        activity?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_attachment_preview, container)
    }

    override fun onStart() {
        super.onStart()
        // keyboardSubscriber is assigned in onViewCreated, which runs before onStart, so the
        // lateinit field is set by this point.
        keyboardSubscriber.subscribe()
    }

    override fun onStop() {
        super.onStop()
        keyboardSubscriber.unsubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setNavigationOnClickListener {
            onBackClick()
        }

        ivPreview.loadImage(fileUri) {
            onPreviewLoaded()
        }

        // The keyboard state handler it is given does nothing with the state.
        keyboardSubscriber = KeyboardSubscriber(requireActivity(), ::onKeyboardStateChanged)

        setupMantion()

        messageEdit.apply {
            // An empty caption is allowed, so an attachment can be sent with no text.
            setAllowEmptyMessage(true)
            disableAttach()
            setCallback(object : MessageEditView.MessageEditorCallback {
                override fun onSendButtonClick() {
                    onPostClick()
                }

                override fun onAttachButtonClick() = Unit

                override fun onUserTyping(isTyping: Boolean) = Unit

            })
        }
    }

    private fun onBackClick() {
        requireActivity().onBackPressed()
    }

    /**
     * The toolbar's navigation button stops leaving and shows a toast instead. The fragment does
     * not dismiss itself; what happens next is left to the callback.
     */
    private fun onPostClick() {
        messageEdit.showSendAnimation()
        toolbar.setNavigationOnClickListener {
            toast("Uploading...")
        }
        val message = messageEdit.getMessage()
        callback.onAttachmentReadyToSend(
            PostAttachmentBody(
                targetUri = fileUri,
                message = message
            )
        )
    }

    private fun onPreviewLoaded() {
        // The video badge is shown only when the URI resolves to a VideoUri, and it is set after
        // the preview image has loaded.
        ivVideo.visible(fileUri.toSpec(requireContext()) is VideoUri)
    }

    private fun setupMantion() {
        mention_suggestions_rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mention_suggestions_rv.adapter = suggestionsAdapter

        // Each list that the view model emits replaces the adapter's suggestions, observed with
        // this fragment as the owner.
        viewModel.suggestion.watchNotNull(this) { suggestions ->
            suggestionsAdapter.setSuggestions(suggestions)
        }

        messageEdit.setOnMentionCallback(object : MentionTextWatcher.MentioningCallback {
            override fun onMentioningEnd() {
                mention_suggestions_rv.visibility = View.GONE
                suggestionsAdapter.reset()
            }

            override fun onMentioningStart(mention: String, range: IntRange) {
                mention_suggestions_rv.visibility = View.VISIBLE
                suggestionsAdapter.setFilter(mention, range)

                mention_suggestions_rv.layoutParams =
                    mention_suggestions_rv.layoutParams.apply {
                        // The list is capped at 200dp. For example, 3 items give min(200, 120) =
                        // 120dp, while 6 items give min(200, 240) = 200dp.
                        height = min(200.dpI, 40.dpI * suggestionsAdapter.itemCount)
                    }
            }
        })

        // Replaces the typed mention text over range with the chosen suggestion, then hides and
        // resets the list the same way onMentioningEnd does.
        suggestionsAdapter.setOnSuggestionSelected { mentionSuggestion, range ->
            messageEdit.getEditText().text.insertMention(mentionSuggestion, range)
            mention_suggestions_rv.visibility = View.GONE
            suggestionsAdapter.reset()
        }
    }

    /**
     * Both parameters are ignored because the body is empty.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onKeyboardStateChanged(isOpen: Boolean, height: Int) {
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Implemented by the host activity, as onAttach requires. It receives the file URI with its
     * caption when the user taps send.
     */
    interface Callback {
        fun onAttachmentReadyToSend(body: PostAttachmentBody)
    }
}
