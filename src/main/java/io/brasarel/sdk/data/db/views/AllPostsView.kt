package io.brasarel.sdk.data.db.views

import androidx.room.DatabaseView

/**
 * Every post of the feed and of the stories, a feed row winning over a story row with the same id
 * (view `all_posts`, columns of PostTable).
 */
@DatabaseView(
	viewName = "all_posts",
	value = "SELECT * FROM feed UNION ALL SELECT * FROM posts WHERE posts.id NOT IN (SELECT id FROM feed)"
)
class AllPostsView
