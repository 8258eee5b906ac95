package io.brasarel.sdk.domain.entity

/** A channel the user belongs to, with the user's role in it and the tabs the app shows for it. */
data class Channel(
    val id: Long,
    val name: String,
    val subdomain: String,
    val organization: Organization,
    val image: String? = null,
    val active: Boolean? = null,
    val tabs: List<Tab> = emptyList(),
    /** The channel's pinned story, if it has one. */
    val pinned: Long? = null,
    val role: Role? = null,
    /** How many of the channel's notes (notifications) the user has not read, as the server counts them. */
    val unreadNotes: Int = 0,
) {
    data class Organization(val name: String)

    /** A bottom tab: [id] is its kind (feed, pinned, stories, stories2, chats, profile), [icon] an image URL. */
    data class Tab(val id: String, val title: String? = null, val icon: String? = null)
}

enum class Role { StaffAccess, Admin, Editor, EditorLimited, Reader }

/** Admins, staff and editors may open the channel's dashboard. */
fun Channel.canOpenDashboardEdit(): Boolean = role == Role.Admin || role == Role.StaffAccess || role == Role.Editor

/** Whether the user may add posts to the story [storyId] of this channel; readers may not. */
fun Channel.canEditStory(storyId: Long?): Boolean = storyId != null && role != null && role != Role.Reader
