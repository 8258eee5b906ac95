/*
 * Shared helpers for the DAO tests: a Room in-memory database built on the Robolectric
 * application, raw SQL for rows that no DAO writes, and a PostTable builder whose values derive
 * from the id.
 */
package io.brasarel.sdk.data.db

import androidx.room.Room
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** An in-memory AppDatabase, built through the hand-written AppDatabase_Impl. */
fun inMemoryDatabase(): AppDatabase =
	Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
		.allowMainThreadQueries()
		.build()

/** Runs one parameterised statement, for rows that no DAO of the app writes. */
fun AppDatabase.exec(sql: String, vararg args: Any?) = openHelper.writableDatabase.execSQL(sql, args)

/**
 * Dates scale with the id, so post 2 gets Date(2000), Date(4000) and Date(6000). The headline and
 * text carry the id as well, so posts with different ids are never equal.
 */
fun post(
	id: Long,
	channel: Long = 1,
	position: Int = 0,
	storyId: Long = 10,
	commentsCount: Int = 0,
	comments: List<PostTable.PostComment> = emptyList()
) = PostTable(
	id, position, channel, Date(1000 * id), Date(2000 * id), Date(3000 * id), "headline $id",
	PostTable.Options(true, true, false, true), PostTable.Story(storyId, "story", true),
	PostTable.Author(7, null, "author", null), PostTableContent.Text("text $id", null, null), comments,
	commentsCount, null, "1", PostTable.Permissions(false, true), false, true
)
