package io.kit.base.glide

import android.widget.ImageView
import com.bumptech.glide.Glide
import io.brasarel.app.R

/**
 * Loads the avatar at [url] into this view, cut to a circle; a plain circle stands in while it loads, when it fails
 * and when there is no URL, grey for a person ([isDirect]: a person's avatar) and green for a group. [name] is the
 * avatar's owner, read out as its description.
 */
fun ImageView.loadCircleAvatar(name: String?, url: String?, isDirect: Boolean = true) {
    contentDescription = name
    val placeholder = if (isDirect) R.drawable.avatar_placeholder else R.drawable.avatar_group_placeholder
    Glide.with(this).load(url).circleCrop()
        .placeholder(placeholder).error(placeholder)
        .fallback(placeholder).into(this)
}
