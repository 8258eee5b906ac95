/*
 * Registers the posts and chat-promotion APIs, both made from the Jackson Retrofit named
 * retrofit_jackson, and a PostsRemote built by postsRemote, whose calls each go through apiCall
 * and come back as a Result holding the value or the thrown error.
 */
package io.brasarel.sdk.data.di

import com.fasterxml.jackson.databind.ObjectMapper
import io.brasarel.sdk.data.api.ChatPromotionApi
import io.brasarel.sdk.data.api.apiCall
import io.brasarel.sdk.data.api.posts.PostsApi
import io.brasarel.sdk.data.api.posts.PostsRemote
import io.brasarel.sdk.data.db.tables.ReactionsTable
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val PostsDataModule = module {
    single<PostsApi> { get<Retrofit>(named("retrofit_jackson")).create(PostsApi::class.java) }
    // The two get() calls resolve the PostsApi above and the ObjectMapper of SdkModule.
    single<PostsRemote> { postsRemote(get(), get()) }
    single<ChatPromotionApi> { get<Retrofit>(named("retrofit_jackson")).create(ChatPromotionApi::class.java) }
}

/** The posts through [api], with the server's errors read as the SDK's. */
fun postsRemote(api: PostsApi, mapper: ObjectMapper): PostsRemote = object : PostsRemote {

    private suspend fun <T> call(block: suspend () -> T): Result<T> = runCatching { apiCall(mapper, block) }

    override suspend fun getComposedFeed(channelId: Long, offset: Int) = call { api.composedFeed(channelId, offset) }

    override suspend fun getPost(storyId: Long, postId: Long) = call { api.post(storyId, postId) }

    // The reaction goes out as its constant name in lower case; Locale.ROOT keeps that the same
    // under any device locale, such as Turkish, where "I" would lower to a dotless i.
    override suspend fun react(storyId: Long, postId: Long, reaction: ReactionsTable.Reaction) =
        call { api.react(storyId, postId, PostsApi.ReactionRequest(reaction.name.lowercase(java.util.Locale.ROOT))) }

    override suspend fun translate(storyId: Long, postId: Long, to: String) =
        call { api.translate(storyId, postId, PostsApi.TranslateRequest(to)) }
}
