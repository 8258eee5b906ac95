/*
 * Declares the Koin bindings of the main screen: its view model and the helpers it can ask for.
 * Bindings made with single share one instance in the whole container, while those made with
 * factory give a new instance on each request. Every get() is resolved from bindings declared here
 * or elsewhere in the container.
 */
package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.auth.oidc.GetOIDCConfigurationUseCase
import io.brasarel.base.prefs.PrefsManager
import io.brasarel.iam.domain.interactors.GetInAppMessageUseCase
import io.brasarel.iam.domain.interactors.InAppMessagesApi
import io.brasarel.in_app_review.domain.usecase.IsNeedToShowInAppReview
import io.brasarel.sdk.data.db.notes.NotesLocal
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.domain.usecases.auth.GetAuthProvider
import io.brasarel.tooltip.domain.interactors.IsChannelSwitcherTooltipAvailable
import io.brasarel.tooltip.domain.interactors.IsChatTooltipAvailable
import io.brasarel.tooltip.domain.interactors.IsDashboardTooltipAvailable
import io.brasarel.tooltip.domain.interactors.IsEditProfileTooltipAvailable
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/** The main screen's view model and what it uses. */
val mainModule = module {
    viewModel { MainViewModel(androidApplication()) }
    single { PrefsManager(androidApplication()) }
    single { NotesLocal(get()) }
    factory { ContentRepository(get(), get(), get()) }
    factory { GetAuthProvider(get()) }
    factory { GetOIDCConfigurationUseCase(get()) }
    // The in-app messages API is built once from the Retrofit instance named retrofit_jackson,
    // which has to be registered under that name; asking for the API without it fails.
    single { get<Retrofit>(named("retrofit_jackson")).create(InAppMessagesApi::class.java) }
    factory { GetInAppMessageUseCase(get(), get(), androidContext()) }
    factory { IsNeedToShowInAppReview(androidContext()) }
    factory { IsDashboardTooltipAvailable(get()) }
    factory { IsChannelSwitcherTooltipAvailable(get()) }
    factory { IsChatTooltipAvailable(get()) }
    factory { IsEditProfileTooltipAvailable(get()) }
}
