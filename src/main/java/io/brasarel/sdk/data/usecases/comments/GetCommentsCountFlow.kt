package io.brasarel.sdk.data.usecases.comments

import io.brasarel.sdk.data.db.AppDatabase

/** The stored comment count of every post. */
class GetCommentsCountFlow(private val db: AppDatabase) {
    operator fun invoke() = db.allPostsDao().getCommentsCountFlow()
}
