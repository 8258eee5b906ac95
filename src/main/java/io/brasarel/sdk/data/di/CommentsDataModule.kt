/*
 * Registers the comments data layer with Koin. The API, remote and cache are singletons, and the
 * use cases are built fresh from them and the app database. Retrofit and AppDatabase must be
 * defined in another loaded module.
 */
package io.brasarel.sdk.data.di

import io.brasarel.sdk.data.api.comments.CommentsApi
import io.brasarel.sdk.data.api.comments.CommentsRemote
import io.brasarel.sdk.data.comments.CommentsCache
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.usecases.comments.DeleteComment
import io.brasarel.sdk.data.usecases.comments.GetCommentDraft
import io.brasarel.sdk.data.usecases.comments.GetCommentsCountFlow
import io.brasarel.sdk.data.usecases.comments.LikeComment
import io.brasarel.sdk.data.usecases.comments.LoadComments
import io.brasarel.sdk.data.usecases.comments.PostComment
import io.brasarel.sdk.data.usecases.comments.SaveCommentDraft
import io.brasarel.sdk.data.usecases.comments.UpdateComment
import io.brasarel.sdk.domain.usecases.posts.LoadPost
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import retrofit2.Retrofit

// Qualifier of the Retrofit instance that uses the Jackson converter
private val RetrofitJacksonQualifier = StringQualifier("retrofit_jackson")

val CommentsDataModule = module {
    single<CommentsApi> {
        // Looks up the Retrofit registered under the Jackson qualifier; an unqualified Retrofit
        // would not match.
        get<Retrofit>(RetrofitJacksonQualifier).create(CommentsApi::class.java)
    }
    single<CommentsRemote> { commentsRemote(get(), get()) }
    // A single instance lets SaveCommentDraft and GetCommentDraft, though created per request,
    // share one cache, so a saved draft can be read back.
    single { CommentsCache() }

    // A factory builds a new use case on every request, but its CommentsRemote is the shared
    // single.
    factory<LoadComments> { LoadComments(get<CommentsRemote>()) }
    factory<PostComment> { PostComment(get<CommentsRemote>(), get()) }
    factory<GetCommentsCountFlow> { GetCommentsCountFlow(get<AppDatabase>()) }
    factory<UpdateComment> { UpdateComment(get<CommentsRemote>()) }
    factory<DeleteComment> { DeleteComment(get<CommentsRemote>(), get<AppDatabase>()) }
    factory<LikeComment> { LikeComment(get<CommentsRemote>()) }
    factory<SaveCommentDraft> { SaveCommentDraft(get<CommentsCache>()) }
    factory<GetCommentDraft> { GetCommentDraft(get<CommentsCache>()) }
    factory { LoadPost(get()) }
}
