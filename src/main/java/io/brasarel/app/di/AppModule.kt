package io.brasarel.app.di

import io.brasarel.app.v2.presentation.ui.settings.SettingsViewModel
import io.brasarel.app.v2.presentation.ui.comments.PostCommentsViewModel
import io.brasarel.app.v2.signup.SignUpViewModel
import io.brasarel.sdk.v2.domain.usecases.content.LoadStoryItemUseCase
import io.brasarel.video_player.TrackVideoPlayback
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The app's own screens' view models, what the host activity holds and the video player's tracking. */
val AppModule = module {
    viewModel { SignUpViewModel(get(), get(), get()) }
    viewModel { PostCommentsViewModel(it.get()) }
    factory { LoadStoryItemUseCase() }
    factory { SettingsViewModel(get(), get()) }
    factory { TrackVideoPlayback() }
}
