/*
 * Lists the direct chats from the activity-scoped ChatListViewModel and swaps in an empty view
 * when there are none. setupView attaches the adapter, then setupViewModel selects the active
 * channel and observes mDirectChats, pushing each new list into the adapter. Tapping a row hands
 * the chat id to the host activity's navigator.
 */
package io.brasarel.chat_ui.chat_list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.kit.base.common.INavigator
import io.kit.base.extentions.visible
import io.kit.base.fragment.BaseFragment
import io.kit.base.live_data.watch
import io.kit.base.recycler.adapter
import io.kit.base.views.EmptyView
import io.brasarel.chat_ui.R
import io.brasarel.sdk.Brasarel

class DirectChatListFragment: BaseFragment(), IChatFragment {
    override fun getResLayId() = R.layout.fragment_tab_chat_list_direct

    /**
     * Scoped to the activity, so the followed-chats fragment reads the same instance.
     */
    private val mViewModel by activityViewModels<ChatListViewModel>()

    private val mAdapter = adapter<UIChatPreview> {
        delegate { ChatListVH.Delegate() }
        itemClicker { onItemClick(it) }
    }

    override fun scrollToTop() {
        // The view!! throws if this runs before the view exists or after it is destroyed.
        val recycler: RecyclerView? = view!!.findViewById(R.id.chatListRv)
        recycler?.scrollToPosition(0)
    }

    override fun setupView(view: View, bundle: Bundle?) {
        this.view!!.findViewById<RecyclerView>(R.id.chatListRv).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = mAdapter
        }
    }

    override fun setupViewModel(activity: FragmentActivity) {
        // The channel is set before observing, so the list belongs to the active channel.
        mViewModel.setChannelId(Brasarel.activeChannel)
        mViewModel.mDirectChats.watch(this) { chats ->
            mAdapter.setData(chats)
            // Exactly one of the empty view and the list is visible for any list size.
            view!!.findViewById<EmptyView>(R.id.emptyView).visible(chats.isEmpty())
            view!!.findViewById<RecyclerView>(R.id.chatListRv).visible(chats.isNotEmpty())
        }
    }

    /**
     * The cast fails unless the host activity implements INavigator.
     */
    private fun onItemClick(preview: UIChatPreview) {
        (activity as INavigator).navigateToChat(preview.id)
    }
}
