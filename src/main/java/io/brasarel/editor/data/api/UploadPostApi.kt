/*
 * Describes the publishing endpoints as a Retrofit interface of suspend calls. The read calls list
 * where the user may publish: channels with their stories, and a channel's chats. upload and
 * update send multipart requests made of a "post" part and file parts, and both return only the
 * new or changed post's id. The data classes below mirror the JSON that these calls return.
 */
package io.brasarel.editor.data.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's publishing endpoints: where the user may publish, and new and changed posts. */
interface UploadPostApi {

    /**
     * Both flags go to the server as query parameters with the values true or false.
     */
    @GET("api/v4/me/publish_targets")
    suspend fun getChannels(@Query("unpublished") unpublished: Boolean, @Query("read_only") readOnly: Boolean): List<TargetChannelBean>

    @GET("api/v4/channels/{channel_id}/publish_targets/chats")
    suspend fun getChats(@Path("channel_id") channelId: Long): TargetChatsBean

    /** A new post of [target] ("stories" or "chats") [targetId]: the JSON part "post" and the media files it names. */
    @Multipart
    @POST("api/v4/{target}/{target_id}/posts")
    suspend fun upload(
        @Path("target") target: String, @Path("target_id") targetId: Long,
        @Part("post") post: RequestBody, @Part files: List<MultipartBody.Part>,
    ): UploadedPostBean

    /**
     * Edits always address a story and one of its posts; there is no chat form of this call.
     */
    @Multipart
    @PUT("api/v4/stories/{story_id}/posts/{post_id}")
    suspend fun update(
        @Path("story_id") storyId: Long, @Path("post_id") postId: Long,
        @Part("post") post: RequestBody, @Part files: List<MultipartBody.Part>,
    ): UploadedPostBean
}

/**
 * Each channel comes with the user's role in it and the stories listed under it.
 */
data class TargetChannelBean(val channelId: Long, val name: String, val role: Role, val stories: List<TargetStoryBean>) {
    enum class Role { StaffAccess, Admin, Editor, EditorLimited, Reader }
}

/**
 * Besides readOnly, a story says whether limited editors and readers may access it.
 */
data class TargetStoryBean(
    val storyId: Long,
    val title: String,
    val readOnly: Boolean,
    val allowAccessToEditorLimited: Boolean,
    val allowAccessToReader: Boolean,
    val status: Status,
) {
    enum class Status { Published, Unpublished }
}

data class TargetChatsBean(val chats: List<Chat>) {
    /**
     * access.write tells whether the user may write in that chat.
     */
    data class Chat(val chatId: Long, val name: String, val type: Type, val access: Access) {
        enum class Type { Direct, Group }
        data class Access(val write: Boolean)
    }
}

/**
 * Holds only the post id from either upload or update.
 */
data class UploadedPostBean(val id: Long)
