package io.brasarel.sdk.data.db

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseModuleTest {

	@Test
	fun theAppGetsOneFileDatabase() = runBlocking {
		// the graph the App started
		val koin = GlobalContext.get()
		val db = koin.get<AppDatabase>()

		assertSame(db, koin.get<AppDatabase>())
		db.feedDao().savePosts(listOf(post(1)))
		assertEquals(1, db.feedDao().size())
		assertEquals("app_database", db.openHelper.databaseName)
	}
}
