/*
 * Lists the active channel's other members; picking one creates a direct chat with them and opens
 * it. The list loads once per view from the members API, with the signed-in user filtered out. A
 * tap closes this screen before asking the activity to navigate to the new chat.
 */
package io.brasarel.app.ui.main.chats.users

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.ChatManager
import io.brasarel.sdk.net.apis.MembersService
import io.brasarel.sdk.net.apis.MembersService.ChannelMember
import io.kit.base.common.INavigator
import io.kit.base.extentions.visible
import io.kit.base.glide.loadCircleAvatar
import io.kit.base.recycler.EasyAdapter
import io.kit.base.recycler.adapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import retrofit2.Retrofit

/** The create-chat screen: the other members of the active channel; picking one opens a direct chat with them. */
class UsersFragment : Fragment(R.layout.fragment_users) {

    /**
     * The adapter has a single delegate that accepts every member, and taps go to onUserClick.
     */
    private val users = adapter<ChannelMember> {
        delegate { UserVH.Delegate() }
        itemClicker { onUserClick(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.usersRv).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = users
        }
        // Runs in the view's lifecycle scope and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The signed-in user's id is compared against each member's id to drop that user from
            // the list.
            val me = Brasarel.getMe()?.id
            val members = try {
                get<Retrofit>().create(MembersService::class.java).getChannelMembersAsync(Brasarel.activeChannel).await()
            } catch (e: Exception) {
                // Cancellation is rethrown so that leaving the screen does not show an error
                // toast.
                if (e is CancellationException) throw e
                Toast.makeText(view.context, e.message, Toast.LENGTH_SHORT).show()
                // On failure the list and empty view are left as they were.
                return@launch
            }.filter { it.id != me }
            users.setData(members)
            // The empty view shows when no other members remain after filtering.
            view.findViewById<View>(R.id.usersEmptyView).visible(members.isEmpty())
        }
    }

    /**
     * Uses the fragment's lifecycleScope rather than the view's.
     */
    private fun onUserClick(user: ChannelMember) {
        lifecycleScope.launch {
            val chatId = try {
                // On success it returns the new chat's id, which is passed to navigateToChat.
                ChatManager().creareDirectChat(Brasarel.activeChannel, user.id)
            } catch (e: Exception) {
                Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
                return@launch
            }
            // This screen is popped first, and then the activity is cast to INavigator, which
            // throws if it does not implement it.
            findNavController().popBackStack()
            (requireActivity() as INavigator).navigateToChat(chatId)
        }
    }

    /**
     * The view lookups happen once, when the holder is created.
     */
    private class UserVH(view: View) : EasyAdapter.EasyViewHolder<ChannelMember>(view) {
        private val avatar = findViewById<ImageView>(R.id.userAvatarIm)
        private val name = findViewById<TextView>(R.id.userNameTv)

        class Delegate : EasyAdapter.Delegate<ChannelMember>() {
            override val resId = R.layout.item_list_user
            override fun viewHolder(parent: ViewGroup) = UserVH(parent.inflate())
            // Always true, so this delegate handles every item.
            override fun isForItem(item: ChannelMember) = true
        }

        override fun bind(item: ChannelMember) {
            name.text = item.name
            avatar.loadCircleAvatar(item.name, item.avatar, true)
        }
    }
}
