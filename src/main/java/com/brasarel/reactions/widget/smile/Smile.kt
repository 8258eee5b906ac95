package com.brasarel.reactions.widget.smile

import androidx.annotation.DrawableRes

/** One reaction's icon and how many gave it. */
data class Smile(@DrawableRes val drawableRes: Int, val count: Int)
