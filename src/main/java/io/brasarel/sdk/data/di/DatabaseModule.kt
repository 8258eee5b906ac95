package io.brasarel.sdk.data.di

import androidx.room.Room
import io.brasarel.sdk.data.db.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

// File name of the app's database
private const val DATABASE_NAME = "app_database"

val DatabaseModule = module {
    // One database for the whole app, kept in the app's files.
    single<AppDatabase> {
        Room.databaseBuilder(androidContext(), AppDatabase::class.java, DATABASE_NAME).build()
    }
}
