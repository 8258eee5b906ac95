package io.brasarel.app.v2.presentation.ui.main.me.profile

import io.brasarel.sdk.data.api.users.UsersApi
import io.brasarel.sdk.data.repo.UserRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/** The profile screens' view model and the users' profiles on the server. */
val profileModule = module {
    single { get<Retrofit>(named("retrofit_jackson")).create(UsersApi::class.java) }
    factory { UserRepository(get(), get(), get()) }
    factory { params -> ProfileViewModel(params.get(), get(), get(), get(), get(), get(), get()) }
}
