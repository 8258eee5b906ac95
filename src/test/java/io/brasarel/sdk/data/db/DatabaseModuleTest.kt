package io.brasarel.sdk.data.db

import io.brasarel.sdk.data.di.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseModuleTest {

	@Test
	fun theAppGetsOneFileDatabase() = runBlocking {
		val koin = koinApplication {
			androidContext(RuntimeEnvironment.getApplication())
			modules(DatabaseModule)
		}.koin
		val db = koin.get<AppDatabase>()

		assertSame(db, koin.get<AppDatabase>())
		db.feedDao().savePosts(listOf(post(1)))
		assertEquals(1, db.feedDao().size())
		assertEquals("app_database", db.openHelper.databaseName)
		db.close()
	}
}
