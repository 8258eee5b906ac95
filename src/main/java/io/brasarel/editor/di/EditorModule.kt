package io.brasarel.editor.di

import io.brasarel.editor.data.api.UploadPostApi
import io.brasarel.editor.data.use_cases.GetMovieFromUriImpl
import io.brasarel.editor.data.use_cases.GetPublishTargetsUseCaseImpl
import io.brasarel.editor.data.use_cases.GetRecordFromUriImpl
import io.brasarel.editor.data.use_cases.UpdatePostUseCaseImpl
import io.brasarel.editor.data.use_cases.UploadPostUseCaseImpl
import io.brasarel.editor.domain.GetPublishTargetsUseCase
import io.brasarel.editor.domain.UpdatePostUseCase
import io.brasarel.editor.domain.UploadPostUseCase
import io.brasarel.editor.domain.use_cases.GetMovieFromUri
import io.brasarel.editor.domain.use_cases.GetRecordFromUri
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/** The post editor's publishing and media readers. */
val EditorModule = module {
    // single: one UploadPostApi for the whole app, made from the Jackson-configured Retrofit.
    single<UploadPostApi> { get<Retrofit>(named("retrofit_jackson")).create(UploadPostApi::class.java) }
    factory<GetPublishTargetsUseCase> { GetPublishTargetsUseCaseImpl(get()) }
    // get() resolves the UploadPostApi single above; the upload and update use cases both share
    // it.
    factory<UploadPostUseCase> { UploadPostUseCaseImpl(androidContext(), get()) }
    factory<UpdatePostUseCase> { UpdatePostUseCaseImpl(androidContext(), get()) }
    factory<GetMovieFromUri> { GetMovieFromUriImpl(androidContext()) }
    factory<GetRecordFromUri> { GetRecordFromUriImpl(androidContext()) }
}
