/*
 * Shows the members of a chat in a list with a toolbar search. It feeds the chat id from the
 * fragment arguments into MembersViewModel and redraws the list from that view model's live data.
 * initView wires up the toolbar, the list and the search menu, while initData loads the full
 * member list and starts observing it. Typing a query or closing the search switches the view
 * model between filtered and full results. launchChatParticipantsListOptions builds the arguments,
 * and extension functions in the companion read them back.
 */
package io.brasarel.chat_ui.members

import android.os.Bundle

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import io.kit.base.AppNavigator
import io.kit.base.fragment.BaseAppFragment
import io.kit.base.live_data.watchNotNull
import io.brasarel.chat_ui.R
import io.brasarel.chat_ui.members.adapter.MembersAdapter

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

class ParticipantsFragment : BaseAppFragment() {

    override val layResId: Int = R.layout.fragment_participants

    /**
     * Looked up on every access, so it only works while the view exists; requireView throws
     * otherwise.
     */
    private val toolbar get() = requireView().findViewById<Toolbar>(R.id.toolbar)
    private val participantsList get() = requireView().findViewById<RecyclerView>(R.id.participantsList)

    private val mAdapter = MembersAdapter()

    private val mViewModel: MembersViewModel by viewModels()

    enum class LaunchMode {
        ParticipantsList
    }

    private fun initToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener {
            this.activity?.onBackPressed()
        }
    }

    private fun initMembersList() {
        participantsList.adapter = mAdapter
        participantsList.layoutManager = LinearLayoutManager(this.activity)
        // A tap opens that member's profile. The application must implement AppNavigator, or the
        // cast throws.
        mAdapter.setOnItemClickListener { item ->
            // show the user's profile
            val navigator = this.requireActivity().application as AppNavigator

            navigator.showUserProfile(
                fragmentManager = this.childFragmentManager,
                userId = item.id
            )
        }
    }

    private fun initSearchView() {
        toolbar.inflateMenu(R.menu.menu_members_search)
        val searchItem = toolbar.menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView

        searchView.queryHint = this.getString(R.string.chat_participant_search_screen)
        // Closing the search reloads the full, unfiltered list. Returning false keeps the
        // SearchView's own close handling, so it still clears and collapses.
        searchView.setOnCloseListener {
            mViewModel.setChat(chatId())
            return@setOnCloseListener false
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Each keystroke starts a new search, and the view model cancels the previous one.
            // Clearing the text searches with an empty query.
            override fun onQueryTextChange(query: String): Boolean {
                mViewModel.setQuery(query)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                mViewModel.setQuery(query)
                return true
            }
        })
    }

    override fun initData(activity: FragmentActivity) {
        mViewModel.setChat(chatId())

        mViewModel.members.watchNotNull(this) { members ->
            this.mAdapter.swap(members, false)
        }
    }

    override fun initView() {
        this.initToolbar()
        this.initMembersList()
        this.initSearchView()
    }

    companion object {

        private const val EXTRA_CHAT_ID = "extra_chat_id"
        private const val EXTRA_LAUNCH_MODE = "extra_launch_mode"

        fun ParticipantsFragment.launchMode(): LaunchMode {
            // Throws if the fragment was created without arguments, and the cast fails if the
            // launch mode was never stored.
            return arguments!!.getSerializable(EXTRA_LAUNCH_MODE) as LaunchMode
        }

        fun launchChatParticipantsListOptions(chatId: Long): Bundle {
            return Bundle().also { b ->
                b.putSerializable(EXTRA_LAUNCH_MODE, LaunchMode.ParticipantsList)
                b.putLong(EXTRA_CHAT_ID, chatId)
            }
        }

        fun ParticipantsFragment.chatId(): Long {
            // Throws if no arguments were set. It returns -1 when the bundle has no chat id, and
            // that -1 then reaches the view model unchanged.
            return arguments!!.getLong(EXTRA_CHAT_ID, -1)
        }
    }

}
