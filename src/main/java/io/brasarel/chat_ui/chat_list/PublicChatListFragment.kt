/*
 * Shows the public chats of the active channel in a list. setupView gives the chatListRv list a
 * vertical LinearLayoutManager and the fragment's adapter. setupViewModel points the view model at
 * Brasarel.activeChannel and watches its public chats, passing each emitted list to the adapter
 * and showing either the list or an empty view. Tapping a row asks the host activity to open that
 * chat by id.
 */
package io.brasarel.chat_ui.chat_list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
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

internal class PublicChatListFragment : BaseFragment(), IChatFragment {
    override fun getResLayId(): Int = R.layout.fragment_tab_chat_list_public
    private val mViewModel: ChatListViewModel by viewModels()
    private val mAdapter = adapter<UIChatPreview> {
        delegate { ChatListVH.Delegate(false) }
        itemClicker { onItemClick(it) }
    }

    /**
     * The host activity must implement INavigator; if it does not, this cast throws
     * ClassCastException on the first tap.
     */
    fun onItemClick(it: UIChatPreview) {
        (activity as INavigator).navigateToChatDetail(it.id)
    }

    override fun scrollToTop() {
        // requireView throws if the fragment has no view yet, so calling this before the view
        // exists fails instead of doing nothing.
        requireView().findViewById<RecyclerView>(R.id.chatListRv)?.scrollToPosition(0)
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.chatListRv).layoutManager =
            LinearLayoutManager(view.context)
        requireView().findViewById<RecyclerView>(R.id.chatListRv).adapter = mAdapter
    }

    override fun setupViewModel(activity: FragmentActivity) {
        mViewModel.setChannelId(Brasarel.activeChannel)

        mViewModel.mPublicChats.watch(this) {

            mAdapter.setData(it)

            // The two views take opposite conditions, so an empty list shows the empty view and
            // any items show the list instead.
            requireView().findViewById<EmptyView>(R.id.emptyView).visible(it.isEmpty())
            requireView().findViewById<RecyclerView>(R.id.chatListRv).visible(it.isNotEmpty())

        }
    }
}
