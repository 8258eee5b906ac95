/*
 * Shows the details of one chat, identified by the "chat_id" extra, along with a join, leave or
 * banned action for it. onStart registers for chat changes and calls loadData, which reads the
 * chat on the background scope and applies it on the UI scope through the TableChat overload of
 * onChatLoaded. onStop unregisters and cancels both scopes, so onStart must create new ones before
 * loading again. Separately, setupData passes the active channel and chat id to the view model and
 * routes its chat to onChatLoaded. The ChatEntity overload fills the pinned story or card section.
 * Group chats that the user can access also list up to five members.
 */
package io.brasarel.chat_ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog

import de.hdodenhof.circleimageview.CircleImageView

import io.kit.base.AppNavigator
import io.kit.base.DateUtil
import io.kit.base.NavigationTargets
import io.kit.base.activity.BaseActivity
import io.kit.base.extentions.formatString
import io.kit.base.extentions.onClick
import io.kit.base.extentions.visible
import io.kit.base.glide.loadCircleAvatar
import io.kit.base.glide.loadImage
import io.kit.base.live_data.watch
import io.kit.base.navigator
import io.brasarel.chat_ui.details.ChatDetailViewModel
import io.brasarel.chat_ui.members.MembersActivity
import io.brasarel.chat_ui.util.IOScope
import io.brasarel.chat_ui.util.UIScope
import io.brasarel.config.Configuration
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.messaging.PubnubMessaging
import io.brasarel.sdk.messaging.db.tables.TableChat
import io.brasarel.sdk.messaging.db.views.Member
import io.brasarel.sdk.types.DB
import io.brasarel.sdk.v2.domain.entities.chat.ChatEntity
import io.brasarel.sdk.v2.domain.entities.chat.PinnedCardEntity
import io.brasarel.sdk.v2.domain.entities.chat.PinnedStoryEntity

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoinScope

class ChatDetailActivity : BaseActivity() {

    companion object {

        /**
         * Reads this activity's intent on every call and returns -1 when no id was passed, so
         * every chat lookup and callback filter here uses that -1 as well.
         */
        private fun ChatDetailActivity.getChatId() = intent.getLongExtra("chat_id", -1)

        /**
         * Only builds the Intent under the same "chat_id" key that getChatId reads; the caller
         * still has to start it.
         */
        fun launch(context: Context, chatId: Long): Intent {
            return Intent(context, ChatDetailActivity::class.java).apply {
                putExtra("chat_id", chatId)
            }
        }

    }

    /**
     * Resolved from the Koin scope on first access, which setupUI triggers during onCreate.
     */
    private val config: Configuration by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<Configuration>()
    }

    override fun getLayResId() = R.layout.activity_chat_detail
    /**
     * Both scopes are vars because onStop cancels them and onStart replaces them, so work launched
     * after a restart runs in scopes that are not cancelled.
     */
    private var ui = UIScope()
    private var bg = IOScope()
    private val messaging = Brasarel.messaging
    private val viewmodel by viewModels<ChatDetailViewModel>()

    /** A change of the chat while the screen shows, such as its push setting saved, reloads it as onStart does. */
    private val chatChanges = object : PubnubMessaging.ChatChangeCallback {
        override fun onChatChanged(id: Long) {
            // Changes to other chats are ignored; a match reloads through whichever scopes are
            // current.
            if (id == getChatId()) loadData()
        }
    }

    /**
     * Shows a wait dialog that the user cannot dismiss while the join runs, then handles the
     * callback on the UI scope. On error it shows a toast, hides the dialog and keeps the screen.
     * On success it closes this screen and opens the chat itself.
     */
    private fun joinChat() {
        val dialog = AlertDialog.Builder(this)
                .setCustomTitle(layoutInflater.inflate(R.layout.dialog_wait, null, false))
                .setCancelable(false)
                .create()

        dialog.show()

        messaging.joinChat(getChatId()) { error ->
            ui.launch {
                error?.let {
                    Toast.makeText(this@ChatDetailActivity, R.string.error_unknown_error, Toast.LENGTH_LONG).show()
                    dialog.hide()
                    return@launch
                }
                dialog.dismiss()
                finish()
                startActivity(ChatActivity.launchIntent(this@ChatDetailActivity, getChatId()))
            }
        }
    }

    /**
     * Uses the same wait dialog as joinChat, but hides it before checking the error. Only a
     * successful leave navigates away, through navChatFollows.
     */
    private fun leaveChat() {
        val dialog = AlertDialog.Builder(this)
                .setCustomTitle(layoutInflater.inflate(R.layout.dialog_wait, null, false))
                .setCancelable(false)
                .create()

        dialog.show()

        messaging.leaveChat(getChatId()) { error ->
            ui.launch {
                dialog.hide()
                error?.let {
                    Toast.makeText(this@ChatDetailActivity, R.string.error_unknown_error, Toast.LENGTH_LONG).show()
                    return@launch
                }
                navigatorOld().navChatFollows(this@ChatDetailActivity)
            }
        }
    }

    /**
     * The lookup runs on the background scope and is awaited on the UI scope, so onChatLoaded
     * touches views only from the UI side.
     */
    private fun loadData() {
        // Use the locally stored chat, otherwise fetch it
        val chat = bg.async { messaging.database().getChatById(getChatId()) ?: Brasarel.messaging.getChatId(getChatId()) }

        ui.launch { onChatLoaded(chat.await()) }
    }

    private fun onChatLoaded(chat: TableChat?) {
        // A chat found neither locally nor by the fallback lookup closes the screen instead of
        // showing empty fields.
        if (chat == null) {
            finish()
            return
        }

        // Direct chats take their first thumbnail, which is null when there are none, and group
        // chats take their own image URL.
        val imageUrl = when (chat.type) {
            DB.ChatType.Direct -> chat.thumbnails.firstOrNull()
            DB.ChatType.Group -> chat.image?.url
        }

        findViewById<CircleImageView>(R.id.info_chat_image).loadCircleAvatar(chat.name, imageUrl, chat.type == DB.ChatType.Direct)

        findViewById<TextView>(R.id.info_chat_title).text = chat.name
        findViewById<TextView>(R.id.info_chat_description).text = chat.payload
        // The created time is formatted twice: once as month.day.year for the date and once as
        // 24-hour hours:minutes for the time.
        findViewById<TextView>(R.id.info_chat_created).text = getString(R.string.chat_created_at,
                DateUtil.format(chat.created, "MM.dd.yyyy"),
                DateUtil.format(chat.created, "HH:mm"))

        findViewById<TextView>(R.id.info_chat_access_type).text = when (chat.accessType) {
            DB.ChatAccessType.Private -> getString(R.string.chat_access_type_private)
            DB.ChatAccessType.PublicWrite -> getString(R.string.chat_access_type_public_write)
            DB.ChatAccessType.PublicRead -> getString(R.string.chat_access_type_public_read)
        }

        findViewById<TextView>(R.id.info_chat_type).text = when (chat.type) {
            DB.ChatType.Direct -> getString(R.string.chat_type_p2p)
            DB.ChatType.Group -> getString(R.string.chat_type_group)
        }

        findViewById<TextView>(R.id.info_chat_members_count).text = chat.userCount.toString()

        // Members load only for group chats whose access is anything other than None, which
        // includes Banned. Deleted members are dropped before display. Any other chat hides the
        // whole participants group.
        if (chat.type == DB.ChatType.Group && chat.access != DB.MemberAccess.None) {
            val members = bg.async { messaging.database().getChatMembers(getChatId()) }

            ui.launch {
                onChatMembersLoaded(members.await().filter { !it.deleted })
            }
        } else {
            participants().visible(false)
        }

        // None offers a black join button and Banned shows a red label with no click action. Any
        // other access hides the button for direct chats and offers a red leave button for group
        // chats.
        when (chat.access) {
            DB.MemberAccess.None -> {
                findViewById<TextView>(R.id.btn_action).setText(R.string.action_chat_join)
                findViewById<TextView>(R.id.btn_action).setTextColor(Color.BLACK)
                findViewById<TextView>(R.id.btn_action).setOnClickListener { joinChat() }
            }
            DB.MemberAccess.Banned -> {
                findViewById<TextView>(R.id.btn_action).setText(R.string.action_chat_banned)
                findViewById<TextView>(R.id.btn_action).setTextColor(Color.RED)
                findViewById<TextView>(R.id.btn_action).setOnClickListener(null)
            }
            else -> {
                if (chat.type == DB.ChatType.Direct) {
                    findViewById<TextView>(R.id.btn_action).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.btn_action).setText(R.string.action_chat_leave)
                    findViewById<TextView>(R.id.btn_action).setTextColor(Color.RED)
                    findViewById<TextView>(R.id.btn_action).setOnClickListener { leaveChat() }
                }
            }
        }
        findViewById<TextView>(R.id.notificationsStatus).text = when (chat.receivePushes) {
            true -> {
                getString(R.string.chat_notifications_enabled)
            }
            false -> {
                getString(R.string.chat_notifications_disabled)
            }
        }
        // The click captures this load's chat, so the settings screen opens with the push flag as
        // it was when the chat was last loaded.
        findViewById<View>(R.id.pushSettings).setOnClickListener {
            ChatNotificationsSettings.launch(this, chat.chatId, chat.receivePushes)
        }
        // Push settings are hidden from users who have not joined the chat.
        findViewById<View>(R.id.pushSettings).visibility =
                if (chat.access == DB.MemberAccess.None) View.GONE else View.VISIBLE

        findViewById<TextView>(R.id.report_an_abuse).setOnClickListener {
            this.navigator().navigate(NavigationTargets.ChatAbuseReportTarget(chat.chatId))
        }
    }

    private fun onChatMembersLoaded(list: List<Member>) {
        // An empty list returns early and leaves the section's views untouched.
        if (list.isEmpty()) {
            return
        }

        findViewById<TextView>(R.id.__label_members).visible(true)
        findViewById<View>(R.id.__divider_members).visible(true)
        findViewById<TextView>(R.id.btn_see_all).visible(true)
        findViewById<LinearLayout>(R.id.members_container).visible(true)

        val inflater = LayoutInflater.from(this)
        // Clearing the container first keeps repeated loads, such as those from chat change
        // callbacks, from stacking duplicate rows.
        findViewById<LinearLayout>(R.id.members_container).removeAllViews()

        // At most five rows are shown; for example, 8 members give 5 rows plus a "more" label
        // built from 8 - 5 = 3.
        val count = Math.min(5, list.size)

        for (i in 0 until count) {
            val member = list[i]

            // The row is inflated with the container as its parent for layout params but not
            // attached, because addView attaches it below.
            val view = inflater.inflate(R.layout.view_participant, findViewById<LinearLayout>(R.id.members_container), false)

            val avatar = view.findViewById<ImageView>(R.id.avatar)

            view.findViewById<TextView>(R.id.name).text = member.name

            avatar.loadCircleAvatar(member.name, member.avatar, true)
            view.setOnClickListener {
                (application as AppNavigator).showUserProfile(supportFragmentManager, member.id)
            }
            findViewById<LinearLayout>(R.id.members_container).addView(view)
        }

        if (list.size > 5) {
            findViewById<TextView>(R.id.label_members_more).visible(true)
            findViewById<TextView>(R.id.label_members_more).text = formatString(R.string.label_chat_detail_n_members, list.size - 5)
        }
    }

    /**
     * Groups the four participant views so that they can be shown or hidden together.
     */
    private fun participants(): List<View> {
        return listOf<View>(
                findViewById(R.id.__label_members),
                findViewById(R.id.__divider_members),
                findViewById(R.id.btn_see_all),
                findViewById(R.id.members_container)
        )
    }

    /**
     * Groups the pinned-item views so that they can be shown, hidden or given a click handler
     * together.
     */
    private fun pinned(): List<View> {
        return listOf<View>(
                findViewById(R.id.info_pinned_image),
                findViewById<TextView>(R.id.info_pinned_title),
                findViewById<TextView>(R.id.info_pinned_description),
                findViewById(R.id.__divider_pinned),
                findViewById<TextView>(R.id.__label_pinned)
        )

    }

    private fun setupData() {
        // The view model needs both the active channel and this chat's id before its chat is
        // observed.
        viewmodel.setChatId(Brasarel.getActiveChannel(), getChatId())

        viewmodel.chat.watch(this) { onChatLoaded(it) }
    }

    private fun setupUI() {
        // The abuse report link appears only when the configuration enables abuse reports.
        findViewById<TextView>(R.id.report_an_abuse).visibility = if (config.abuseReports.isEnabled) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested only when the portrait_only resource is true, and it is set before
        // super.onCreate runs.
        if (resources.getBoolean(R.bool.portrait_only)) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        super.onCreate(savedInstanceState)

        // Both calls come after super.onCreate because they look up views or observe with this
        // activity as owner.
        setupUI()
        setupData()
    }

    override fun onStart() {
        super.onStart()

        // New scopes are created first, because onStop cancelled the previous ones and loadData
        // and the chat callback launch into them.
        ui = UIScope()
        bg = IOScope()

        messaging.register(chatChanges)
        loadData()
    }

    override fun onStop() {
        super.onStop()

        // Unregistering before cancelling keeps callbacks from launching into dead scopes, and the
        // cancellation stops pending loads from updating views while the screen is stopped.
        messaging.unregister(chatChanges)
        ui.cancel()
        bg.cancel()
    }

    override fun onViewCreated() {
        setSupportActionBar(findViewById(R.id.toolbar))
        setupBackButton()
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Both the see-all button and the "more" label open the full participant list for this
        // chat.
        findViewById<TextView>(R.id.btn_see_all).setOnClickListener {
            MembersActivity.launchChatParticipantsList(this, getChatId())
        }
        findViewById<TextView>(R.id.label_members_more).setOnClickListener {
            MembersActivity.launchChatParticipantsList(this, getChatId())
        }
    }

    /**
     * Hides the view when the text is empty unless applySize is false. For example, "" with the
     * default stays hidden, while "" with applySize = false stays visible.
     */
    fun TextView.setContent(content: CharSequence, applySize: Boolean = true) {
        text = content
        visible(content.isNotEmpty() || !applySize)
    }

    private fun onChatLoaded(entity: ChatEntity) {
        // A null value or any other pinned type matches neither is check, so the pinned group is
        // hidden. A story opens by channel, id and title, and a card opens as a post by story id
        // and id; both pass the chat name.
        when (val pinned = entity.pinned) {
            is PinnedStoryEntity -> {
                findViewById<ImageView>(R.id.info_pinned_image).loadImage(pinned.image, true)
                findViewById<TextView>(R.id.info_pinned_title).setContent(pinned.title)
                findViewById<TextView>(R.id.info_pinned_description).setContent(pinned.subtitle)
                pinned().visible(true)
                pinned().onClick {
                    val nav = (applicationContext as AppNavigator)
                    nav.openStory(this, pinned.channelId, pinned.id, pinned.title, entity.name)
                }
            }
            is PinnedCardEntity -> {
                findViewById<ImageView>(R.id.info_pinned_image).loadImage(pinned.image, true)
                findViewById<TextView>(R.id.info_pinned_title).setContent(pinned.title)
                findViewById<TextView>(R.id.info_pinned_description).setContent(pinned.subtitle)
                pinned().visible(true)
                pinned().onClick {
                    val nav = (applicationContext as AppNavigator)
                    nav.openPost(this, pinned.storyId, pinned.id, entity.name, false)
                }
            }
            else -> pinned().visible(false)
        }
    }
}
