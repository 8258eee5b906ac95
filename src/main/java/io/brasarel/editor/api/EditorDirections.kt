package io.brasarel.editor.api

import androidx.navigation.NavDirections
import java.io.Serializable

/** Where the post editor opens: the app hands in the route to its destination. */
interface EditorDirections {

    /** A new post for the target [mode] names, its first blocks taken from [args]; [publish] publishes it at once. */
    fun newPost(mode: Mode, args: Args, publish: Boolean): NavDirections

    /** Which target the editor writes for. */
    sealed class Mode : Serializable {
        data class Channel(val channelId: Long) : Mode()
        data class Mix(val channelId: Long, val storyId: Long) : Mode()
        data class Edit(val storyId: Long, val postId: Long) : Mode()
        object Extension : Mode()
    }

    /** What the new draft starts with. */
    sealed class Args : Serializable {
        class Text : Args()
        data class Link(val url: String?) : Args()
        class Topic : Args()
    }
}
