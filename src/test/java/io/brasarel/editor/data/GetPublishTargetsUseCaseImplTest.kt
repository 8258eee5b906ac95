/*
 * Tests GetPublishTargetsUseCaseImpl against an UploadPostApi object: it returns one channel per
 * Role, with the role's index as channel id and all four stories shared, plus three chats. The use
 * case's flow is collected to a list. The first emission holds the channels with only the stories
 * each role may write in and no chats; the second adds the writable chats, split into direct and
 * group.
 */
package io.brasarel.editor.data

import io.brasarel.editor.data.api.TargetChannelBean
import io.brasarel.editor.data.api.TargetChannelBean.Role
import io.brasarel.editor.data.api.TargetChatsBean
import io.brasarel.editor.data.api.TargetChatsBean.Chat
import io.brasarel.editor.data.api.TargetStoryBean
import io.brasarel.editor.data.api.UploadPostApi
import io.brasarel.editor.data.api.UploadedPostBean
import io.brasarel.editor.data.use_cases.GetPublishTargetsUseCaseImpl
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Test

/** The publish targets: the stories each role may write in, and the writable chats split into direct and group. */
class GetPublishTargetsUseCaseImplTest {

    private fun story(id: Long, readOnly: Boolean = false, limited: Boolean = false, reader: Boolean = false) =
        TargetStoryBean(id, "Story $id", readOnly, limited, reader, TargetStoryBean.Status.Published)

    /**
     * Story 1 is open, 2 limited, 3 for readers, 4 read-only for readers.
     */
    private val stories = listOf(story(1), story(2, limited = true), story(3, reader = true), story(4, readOnly = true, reader = true))

    private val api = object : UploadPostApi {
        // The id is the role's index, so with Reader at index 4 a request for channel 4 gives
        // Reader (see the second test).
        override suspend fun getChannels(unpublished: Boolean, readOnly: Boolean) =
            Role.values().mapIndexed { i, role -> TargetChannelBean(i.toLong(), role.name, role, stories) }

        // Chat 11 is a group without write access; 10 and 12 can be written in.
        override suspend fun getChats(channelId: Long) = TargetChatsBean(listOf(
            Chat(10, "Direct", Chat.Type.Direct, Chat.Access(true)), Chat(11, "Read only", Chat.Type.Group, Chat.Access(false)),
            Chat(12, "Group", Chat.Type.Group, Chat.Access(true)),
        ))

        // Throws if called, so any upload attempt fails the test.
        override suspend fun upload(target: String, targetId: Long, post: RequestBody, files: List<MultipartBody.Part>) = error("not used")
        override suspend fun update(storyId: Long, postId: Long, post: RequestBody, files: List<MultipartBody.Part>): UploadedPostBean = error("not used")
    }

    @Test
    fun eachRoleGetsTheStoriesItMayWriteInAndChatsComeSecond() {
        // toList waits for the flow to complete; the first two emissions are destructured.
        val (first, second) = runBlocking { GetPublishTargetsUseCaseImpl(api)(null, true, true, false).toList() }
        assertEquals(
            mapOf("StaffAccess" to listOf(1L, 2, 3), "Admin" to listOf(1L, 2, 3), "Editor" to listOf(1L, 2, 3),
                "EditorLimited" to listOf(2L, 3), "Reader" to listOf(3L)),
            first.associate { it.title to it.stories.map { s -> s.id } })
        assertEquals(emptyList<Long>(), first.flatMap { it.chats })
        // Chat 10 is direct and writable; 11 is excluded for lack of access.
        assertEquals(listOf(10L), second[0].directChats.map { it.id })
        assertEquals(listOf(12L), second[0].groupChats.map { it.id })
    }

    @Test
    fun aGivenChannelKeepsOnlyThatChannel() {
        val lists = runBlocking { GetPublishTargetsUseCaseImpl(api)(4, false, true, false).toList() }
        // Both emissions keep only channel 4, the Reader channel.
        assertEquals(listOf(listOf("Reader"), listOf("Reader")), lists.map { list -> list.map { it.title } })
    }
}
