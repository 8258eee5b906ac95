/*
 * Registers the post detail and forward screens with Koin. It provides one shared PostDetailsApi
 * built from the Retrofit instance qualified as retrofit_jackson, a new use case object on each
 * request, and view models that take their ids from the caller.
 */
package io.brasarel.app.di

import io.brasarel.app.v2.presentation.ui.forward.ForwardViewModel
import io.brasarel.app.v2.presentation.ui.previews.details.PostDetailsViewModel
import io.brasarel.sdk.data.api.details.PostDetailsApi
import io.brasarel.sdk.domain.usecases.details.ForwardPost
import io.brasarel.sdk.domain.usecases.details.LoadForwardDestinations
import io.brasarel.sdk.domain.usecases.details.LoadRichText
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/** The post detail screens, the forward sheet, and the SDK calls they make. */
val PostDetailsModule = module {
    single { get<Retrofit>(named("retrofit_jackson")).create(PostDetailsApi::class.java) }
    factory { LoadRichText(get(), get()) }
    factory { LoadForwardDestinations(get(), get()) }
    factory { ForwardPost(get(), get()) }
    // The parameters are matched by position, so callers must pass storyId before postId, both as
    // Long.
    viewModel { (storyId: Long, postId: Long) -> PostDetailsViewModel(storyId, postId, get(), get(), get()) }
    viewModel { (postId: Long) -> ForwardViewModel(postId, get(), get(), get()) }
}
