/*
 * Turns the upload API's channel list into publish targets as a Flow that emits twice. The first
 * emission holds channels with writable stories only. The second comes after optional per-channel
 * chat lookups and adds the direct and group chats the user can write to. A non-null channelId
 * narrows everything to that one channel, and story access follows the channel role in
 * storiesWithAccess.
 */
package io.brasarel.editor.data.use_cases

import io.brasarel.editor.data.api.TargetChannelBean
import io.brasarel.editor.data.api.TargetChatsBean
import io.brasarel.editor.data.api.TargetStoryBean
import io.brasarel.editor.data.api.UploadPostApi
import io.brasarel.editor.domain.GetPublishTargetsUseCase
import io.brasarel.editor.domain.models.TargetChannel
import io.brasarel.editor.domain.models.TargetChat
import io.brasarel.editor.domain.models.TargetStory
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetPublishTargetsUseCaseImpl(
	private val api: UploadPostApi,
) : GetPublishTargetsUseCase {
	
	override fun invoke(
		channelId: Long?,
		chats: Boolean,
		unpublished: Boolean,
		readOnly: Boolean,
	): Flow<List<TargetChannel>> = flow {
		val channels = api.getChannels(unpublished, readOnly).filter { channel ->
			channelId == null || channel.channelId == channelId
		}
		val channelTargets = channels.map {
			TargetChannel(
				id = it.channelId,
				title = it.name,
				stories = storiesWithAccess(it),
				contacts = emptyList(),
				groups = emptyList(),
			)
		}.filter { it.stories.isNotEmpty() }
		// Emitted before any chat request, so collectors get the story targets first.
		emit(channelTargets)
		val chatMap = if (chats) {
			// Runs one request per channel concurrently. If any request fails, coroutineScope
			// cancels the rest and the exception ends the flow before the second emission.
			coroutineScope {
				channels.map { channel ->
					async { channel.channelId to api.getChats(channel.channelId).chats }
				}.awaitAll().toMap()
			}
		} else {
			emptyMap()
		}
		// Unlike the first emission, a channel with no writable story is kept here if it has a
		// writable chat.
		val allChannels = channels.map { channel ->
			val chats = chatMap[channel.channelId].orEmpty()
			val directs = chats
				.filter { it.type == TargetChatsBean.Chat.Type.Direct }
				.filter { it.access.write }
				.map {
					TargetChat(
						id = it.chatId,
						channelId = channel.channelId,
						title = it.name,
						direct = true,
					)
				}
			val groups = chats
				.filter { it.type == TargetChatsBean.Chat.Type.Group }
				.filter { it.access.write }
				.map {
					TargetChat(
						id = it.chatId,
						channelId = channel.channelId,
						title = it.name,
						direct = false,
					)
				}
			TargetChannel(
				id = channel.channelId,
				title = channel.name,
				stories = storiesWithAccess(channel),
				contacts = directs,
				groups = groups,
			)
		}.filter { it.stories.isNotEmpty() || it.chats.isNotEmpty() }
		
		emit(allChannels)
	}
		
		/**
		 * Keeps stories that are not read-only and that the role may post to. Staff, admins and
		 * editors get all of them, limited editors need either allow flag, and readers need
		 * allowAccessToReader. For example, a Reader channel with stories (readOnly=false,
		 * reader=true) and (readOnly=false, reader=false) yields only the first.
		 */
		private fun storiesWithAccess(channel: TargetChannelBean): List<TargetStory> {
			return channel.stories.filter {
				when (channel.role) {
					TargetChannelBean.Role.StaffAccess,
					TargetChannelBean.Role.Admin,
					TargetChannelBean.Role.Editor -> !it.readOnly
					TargetChannelBean.Role.EditorLimited -> !it.readOnly &&
							(it.allowAccessToEditorLimited || it.allowAccessToReader)
					TargetChannelBean.Role.Reader -> !it.readOnly &&
							it.allowAccessToReader
				}
			}.map {
				TargetStory(
					id = it.storyId,
					channelId = channel.channelId,
					title = it.title,
					published = it.status == TargetStoryBean.Status.Published,
				)
			}
		}
}
