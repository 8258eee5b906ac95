package io.brasarel.editor.domain.models

import android.net.Uri

/** A picked video. */
data class Movie(val uri: Uri, val size: Long, val title: String, val duration: Long) {
    val name: String get() = title
}

/** A picked audio file. */
data class Record(val uri: Uri, val size: Long, val title: String, val duration: Long) {
    val name: String get() = title
}

/** A picked PDF file. */
data class Pdf(val uri: Uri, val size: Long, val name: String)

/** A picked picture. */
data class Picture(val uri: Uri, val width: Int, val height: Int, val size: Long, val name: String)

/** Where a post goes: a story of a channel, or one of its chats. */
interface Target {
    val id: Long
    val channelId: Long
    val title: String
    val type: Type

    enum class Type { Story, Direct, Group }
}

data class TargetStory(override val id: Long, override val channelId: Long, override val title: String, val published: Boolean) : Target {
    override val type get() = Target.Type.Story
}

data class TargetChat(override val id: Long, override val channelId: Long, override val title: String, val direct: Boolean) : Target {
    override val type get() = if (direct) Target.Type.Direct else Target.Type.Group
}

/** A channel with the stories and chats the user may write in. */
data class TargetChannel(
    val id: Long,
    val title: String,
    val stories: List<TargetStory>,
    val contacts: List<TargetChat>,
    val groups: List<TargetChat>,
) {
    val directChats: List<TargetChat> get() = contacts
    val groupChats: List<TargetChat> get() = groups
    val chats: List<TargetChat> get() = contacts + groups
}
