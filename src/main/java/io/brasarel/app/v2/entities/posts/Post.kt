package io.brasarel.app.v2.entities.posts

/** A post as the older screens read it: here only its reactions. */
class Post {

    /** The reaction counts, their total and the user's own reaction if any. */
    data class Reactions(val own: Any?, val count: Int, val like: Int, val love: Int, val haha: Int, val wow: Int, val sad: Int, val angry: Int)
}
