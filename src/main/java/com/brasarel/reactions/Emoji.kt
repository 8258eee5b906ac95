package com.brasarel.reactions

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.brasarel.app.R

/** The reactions a user can give a post, each with its icon, its "you ..." title and its colour. */
enum class Emoji(@DrawableRes val drawableRes: Int, @StringRes val titleRes: Int, @ColorRes val colorRes: Int) {
    LIKE(R.drawable.ic_reaction_like, R.string.reactions_you_like, R.color.reaction_like),
    LOVE(R.drawable.ic_reaction_love, R.string.reactions_you_love, R.color.reaction_love),
    HAHA(R.drawable.ic_reaction_haha, R.string.reactions_you_haha, R.color.reaction_haha),
    WOW(R.drawable.ic_reaction_wow, R.string.reactions_you_wow, R.color.reaction_wow),
    SAD(R.drawable.ic_reaction_sad, R.string.reactions_you_sad, R.color.reaction_sad),
    ANGRY(R.drawable.ic_reaction_angry, R.string.reactions_you_angry, R.color.reaction_angry),
}
