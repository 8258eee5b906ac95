/*
 * Builds the analytics event sent when a user changes their reaction on a post. It carries the
 * post id and a signed change for each of six reaction kinds. The enum overload of create turns
 * both reactions into lowercase keys through raw. The string overload asks count about each key,
 * so the bundle from buildParams holds one -1, 0 or +1 per kind.
 */
package io.brasarel.app.analytic.events

import android.os.Bundle

import io.brasarel.app.analytic.core.Event
import io.brasarel.sdk.data.db.tables.ReactionsTable

class SendReactionEvent(
    private val postId: Long,
    private val like: Int = 0,
    private val love: Int = 0,
    private val haha: Int = 0,
    private val wow: Int = 0,
    private val sad: Int = 0,
    private val angry: Int = 0,
) : Event("post_reaction") {

    companion object {
        /**
         * Returns -1 if key was the old reaction, else +1 if it is the new one, else 0. The old
         * check wins, so when new equals old that key gets -1. Example: new "love" and old "like"
         * give like -1, love +1 and 0 for the rest.
         */
        fun count(
            key: String,
            new: String,
            old: String?,
        ): Int {
            return if (key == old) {
                -1
            } else {
                if (key == new && key != old) {
                    1
                } else {
                    0
                }
            }
        }

        fun create(
            postId: Long,
            reaction: ReactionsTable.Reaction,
            old: ReactionsTable.Reaction?,
        ): SendReactionEvent {
            return create(postId, reaction.raw(), old?.raw())
        }

        /**
         * These strings must match the keys passed to count in create, or that kind always gets 0.
         */
        fun ReactionsTable.Reaction.raw(): String {
            return when (this) {
                ReactionsTable.Reaction.Like -> "like"
                ReactionsTable.Reaction.Love -> "love"
                ReactionsTable.Reaction.Haha -> "haha"
                ReactionsTable.Reaction.Wow -> "wow"
                ReactionsTable.Reaction.Sad -> "sad"
                ReactionsTable.Reaction.Angry -> "angry"
            }
        }

        fun create(
            postId: Long,
            new: String,
            old: String?,
        ): SendReactionEvent {
            return SendReactionEvent(
                postId,
                like = count("like", new, old),
                love = count("love", new, old),
                haha = count("haha", new, old),
                wow = count("wow", new, old),
                sad = count("sad", new, old),
                angry = count("angry", new, old),
            )
        }
    }

    override fun buildParams(): Bundle {
        return Bundle().apply {
            putString("item_id", postId.toString())
            putInt("reaction_like", like)
            putInt("reaction_love", love)
            putInt("reaction_haha", haha)
            putInt("reaction_wow", wow)
            putInt("reaction_sad", sad)
            putInt("reaction_angry", angry)
        }
    }
}
