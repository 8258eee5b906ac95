/*
 * Fills a ReactionsView from a Reactions value. fillReactions builds the top line from the user's
 * own emoji, or from the thumbs-up like prompt when there is none, and adds per-emoji counters and
 * a plural title before passing everything to fetch. The user's raw reaction string is matched to
 * an Emoji by comparing it with each enum name in lowercase, the same form that toReaction
 * produces.
 */
package io.brasarel.app.ui.main.content

import android.content.Context
import com.brasarel.reactions.Emoji
import com.brasarel.reactions.widget.ReactionsView
import com.brasarel.reactions.widget.smile.Smile
import io.brasarel.app.R
import io.brasarel.app.v2.entities.posts.Post
import io.brasarel.sdk.data.Reactions
import java.util.Locale

fun ReactionsView.fillReactions(reactions: Reactions?) {

    when (reactions) {
        // With no reactions object only the default like prompt is passed, with no counters and no
        // title.
        null -> {
            fetch(
                // user doesn't react
                topSmileRes = R.drawable.ic_thumb_up,
                topTitleRes = R.string.reactions_you_like,
                topTextColorRes = R.color.color_dark_20
            )
        }
        else -> {
            // A null or unrecognised mine string gives a null emoji, so each top field falls back
            // to the like defaults.
            reactions.mine?.raw.toEmoji().let { emoji ->
                fetch(
                    smiles = reactions.smilesExcludeMine(),
                    topTitle = reactions.topTitle(context),
                    // user doesn't react
                    topSmileRes = emoji?.drawableRes ?: R.drawable.ic_thumb_up,
                    topTitleRes = emoji?.titleRes ?: R.string.reactions_you_like,
                    topTextColorRes = emoji?.colorRes ?: R.color.color_dark_20
                )
            }
        }
    }

}

private fun Reactions.smilesExcludeMine(): List<Smile> {
    val smiles = mutableListOf<Smile>()
    // For example, mine set and count() equal to 1 gives an empty list, so no counters are shown.
    if (mine != null && count() == 1L) {
        // this means that only user reacted so far
        return smiles
    }
    // Counters are added in a fixed emoji order and zero counts are skipped, so like 2 and sad 1
    // give two smiles. toInt keeps only the low 32 bits of larger Long values.
    if (like.notZero()) smiles.add(Smile(Emoji.LIKE.drawableRes, like.toInt()))
    if (love.notZero()) smiles.add(Smile(Emoji.LOVE.drawableRes, love.toInt()))
    if (haha.notZero()) smiles.add(Smile(Emoji.HAHA.drawableRes, haha.toInt()))
    if (wow.notZero()) smiles.add(Smile(Emoji.WOW.drawableRes, wow.toInt()))
    if (sad.notZero()) smiles.add(Smile(Emoji.SAD.drawableRes, sad.toInt()))
    if (angry.notZero()) smiles.add(Smile(Emoji.ANGRY.drawableRes, angry.toInt()))
    return smiles
}

private fun Long.notZero(): Boolean = this != 0L

private fun String?.toEmoji(): Emoji? {
    // Matching needs exact equality with the lowercased name, so other casings or unknown strings
    // give null.
    return Emoji.values().find { it.toReaction() == this }
}

fun Emoji.toReaction(): String {
    // Locale.ROOT keeps the lowercase form the same whatever the device locale is.
    return name.lowercase(Locale.ROOT)
}

private fun Reactions.topTitle(ctx: Context): String =
    if (mine != null) {
        // The user is left out of the number, so count() 5 with the user's reaction gives 4,
        // passed both as the quantity and as the format argument.
        val others = count().toInt() - 1
        ctx.resources.getQuantityString(R.plurals.reactions_plural_you_and_others, others, others)
    } else {
        val others = count().toInt()
        ctx.resources.getQuantityString(R.plurals.reactions_plural_others, others, others)
    }

private fun Post.Reactions.smilesExcludeMine(): List<Smile> {
    val smiles = mutableListOf<Smile>()
    // Follows the same rule as the Reactions version above, using Int fields and a count property.
    if (own != null && count == 1) {
        // this means that only user reacted so far
        return smiles
    }
    if (like != 0) smiles.add(Smile(Emoji.LIKE.drawableRes, like))
    if (love != 0) smiles.add(Smile(Emoji.LOVE.drawableRes, love))
    if (haha != 0) smiles.add(Smile(Emoji.HAHA.drawableRes, haha))
    if (wow != 0) smiles.add(Smile(Emoji.WOW.drawableRes, wow))
    if (sad != 0) smiles.add(Smile(Emoji.SAD.drawableRes, sad))
    if (angry != 0) smiles.add(Smile(Emoji.ANGRY.drawableRes, angry))
    return smiles
}
