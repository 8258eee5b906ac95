package io.brasarel.sdk.data

import io.brasarel.sdk.data.db.tables.ReactionsTable
import java.util.Locale

/** A post's reaction counts, the user's own one included, and that own reaction ([mine]) if any. */
data class Reactions(val like: Long, val love: Long, val haha: Long, val wow: Long, val sad: Long, val angry: Long, val mine: Mine?) {

    /** A reaction by its name on the wire ("like", "love" ...). */
    data class Mine(val raw: String)

    fun count(): Long = like + love + haha + wow + sad + angry

    companion object {
        fun from(table: ReactionsTable.Reactions) = with(table) {
            Reactions(like.toLong(), love.toLong(), haha.toLong(), wow.toLong(), sad.toLong(), angry.toLong(),
                own?.let { Mine(it.name.lowercase(Locale.ROOT)) })
        }
    }
}
