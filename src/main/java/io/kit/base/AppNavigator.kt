package io.kit.base

import android.content.Context
import androidx.fragment.app.FragmentManager

/** The screens of the app that the kit's screens open; the Application provides them. */
interface AppNavigator {
    fun showUserProfile(fragmentManager: FragmentManager, userId: Long)

    /** The story [storyId] of the channel, pinned in the chat [chatName]. */
    fun openStory(context: Context, channelId: Long, storyId: Long, title: CharSequence, chatName: String)

    /** The post [postId] of the story, pinned in the chat [chatName]. */
    fun openPost(context: Context, storyId: Long, postId: Long, chatName: String, isPreview: Boolean)
}
