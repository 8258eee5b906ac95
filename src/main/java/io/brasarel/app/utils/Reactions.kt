package io.brasarel.app.utils

import com.brasarel.reactions.Emoji
import io.brasarel.sdk.data.db.tables.ReactionsTable

/** The reaction that this emoji gives a post. */
val Emoji.result: ReactionsTable.Reaction
    get() = ReactionsTable.Reaction.values()[ordinal]
