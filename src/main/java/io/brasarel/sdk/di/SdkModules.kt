/*
 * Builds the SDK's settings and three Koin modules: SdkModule holds the configuration, the JSON
 * mapper, the session and the drafts; NetworkModule builds the HTTP client that signs requests
 * with the session's token, the Jackson Retrofit over it and AuthApi; AuthModule makes the sign-in
 * and channel use cases. NetworkModule's client needs SdkModule's SessionStore, and every
 * Jackson-based API needs the Retrofit named retrofit_jackson.
 */
package io.brasarel.sdk.di

import android.content.Context

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

import io.brasarel.config.Configuration
import io.brasarel.sdk.data.api.auth.AuthApi
import io.brasarel.sdk.data.session.SessionStore
import io.brasarel.sdk.domain.usecases.channel.GetUserChannelsFlow
import io.brasarel.sdk.drafts.DraftService
import io.brasarel.sdk.sign_up.RegisterWithEmail
import io.brasarel.sdk.v2.domain.usecases.auth.LoadTFAConfig
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.channels.SaveActiveChannel
import io.brasarel.sdk.v2.domain.usecases.user.IsUserDemoLiveData

import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/** Where the SDK's server is: the system property `brasarel.api.url`, by default a server on this machine. */
fun apiUrl(): String = System.getProperty("brasarel.api.url") ?: "http://127.0.0.1:8480/"

/** The SDK's settings, in their plainest form: every feature on, no realtime keys. */
fun configuration(context: Context, web: Configuration.Web): Configuration = Configuration(
    apiUrl(),
    System.getProperty("brasarel.domain") ?: "localhost",
    web,
    Configuration.App(context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()),
    "",
    "",
    null,
    Configuration.Feature(true),
    Configuration.Feature(true),
    true,
)

val SdkModule = module {
    single { configuration(androidContext(), io.brasarel.app.Web) }
    // Unknown JSON properties are ignored, so a field the server adds does not fail parsing.
    single<ObjectMapper> { jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false) }
    // SessionStore takes the mapper and the configuration; its init passes the stored user and
    // token to the configuration.
    single { SessionStore(androidContext(), get(), get()) }
    single { DraftService(androidContext()) }
}

val NetworkModule = module {
    single {
        val session = get<SessionStore>()
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                // The token is read on each request, not when the client is built, so signing in
                // or out takes effect at once.
                val token = session.token
                // A request with no token to add, or one that already sets Authorization, goes out
                // unchanged; any other gets "Bearer <token>".
                chain.proceed(
                    if (token == null || request.header("Authorization") != null) request
                    else request.newBuilder().header("Authorization", "Bearer $token").build()
                )
            }
            .build()
    }
    single(named("retrofit_jackson")) {
        Retrofit.Builder()
            .baseUrl(get<Configuration>().apiUrl)
            .client(get())
            .addConverterFactory(JacksonConverterFactory.create(get<ObjectMapper>()))
            .build()
    }
    single { get<Retrofit>(named("retrofit_jackson")).create(AuthApi::class.java) }
}

/**
 * factory makes a new use case on each injection, unlike the single entries above.
 */
val AuthModule = module {
    factory { SignInOld(get(), get(), get()) }
    factory { LoadTFAConfig(get(), get()) }
    factory { SaveActiveChannel(get()) }
    factory { GetUserChannelsFlow(get()) }
    factory { IsUserDemoLiveData(get()) }
    factory { RegisterWithEmail(get(), get()) }
}

/** The SDK's settings, network and sign-in; the app starts Koin with these, its database and messaging modules beside them (App.modules). */
val SdkModules = listOf(SdkModule, NetworkModule, AuthModule)
