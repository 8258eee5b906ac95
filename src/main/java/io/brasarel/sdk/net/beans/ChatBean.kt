/*
 * Holds one chat as read from JSON, with each property bound to its key by SerializedName; the key
 * usersCount maps to the property userCount, so the two names differ. Nullable properties such as
 * channelId, access and recipientId are null when their key is absent. The nested Thumbnail and
 * Image classes hold the chat's pictures.
 */
package io.brasarel.sdk.net.beans

import com.google.gson.annotations.SerializedName
import io.brasarel.sdk.types.DB
import java.util.Date

internal class ChatBean(

    @SerializedName("chatId")
    val chatId: Long,

    @SerializedName("channelId")
    val channelId: Long?,

    @SerializedName("organisationId")
    val organisationId: Long,

    @SerializedName("type")
    val type: DB.ChatType,

    @SerializedName("accessType")
    val accessType: DB.ChatAccessType,

    @SerializedName("level")
    val level: DB.ChatLevel,

    @SerializedName("access")
    val access: DB.MemberAccess?,

    @SerializedName("name")
    val name: String,

    @SerializedName("payload")
    val payload: String?,

    @SerializedName("recipientId")
    val recipientId: Long?,

    @SerializedName("created")
    val created: Date,

    @SerializedName("updated")
    val updated: Date,

    @SerializedName("usersCount")
    val userCount: Int,

    @SerializedName("thumbnails")
    val thumbnails: List<Thumbnail>?,

    @SerializedName("storyId")
    val storyId: Long?,

    @SerializedName("itemId")
    val itemId: Long?,

    @SerializedName("receivePushes")
    val receivePushes: Boolean = true,

    @SerializedName("image")
    val image: Image? = null
) {
    /**
     * One thumbnail entry: initials text and an optional image string.
     */
    internal class Thumbnail(
        @SerializedName("initials")
        val initials: String,
        @SerializedName("image")
        val image: String?
    )

    /**
     * Because this is a data class, two Images with equal width, height, thumb and url compare
     * equal.
     */
    data class Image(
        @SerializedName("width")
        val width: Int,
        @SerializedName("height")
        val height: Int,
        @SerializedName("thumb")
        val thumb: String,
        @SerializedName("url")
        val url: String
    )
}
