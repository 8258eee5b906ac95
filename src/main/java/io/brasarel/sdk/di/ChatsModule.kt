package io.brasarel.sdk.di

import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import io.brasarel.config.Configuration
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The chat calls' server client: JSON through Gson (the chat beans'), calls as Deferred. */
val ChatsModule = module {
    single {
        Retrofit.Builder()
            .baseUrl(get<Configuration>().apiUrl)
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }
}
