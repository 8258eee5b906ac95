/*
 * Koin singletons: a MessagingApi built from the Retrofit instance named retrofit_jackson, and the
 * PubnubMessaging service that uses it.
 */
package io.brasarel.sdk.messaging

import io.brasarel.sdk.messaging.apis.MessagingApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val MessagingModule = module {
    single { get<Retrofit>(named("retrofit_jackson")).create(MessagingApi::class.java) }
    single { PubnubMessaging(androidContext(), get(), get(), get()) }
}
