package io.kit.base.glide

import android.widget.ImageView
import com.bumptech.glide.Glide
import io.brasarel.app.R

/**
 * Loads the avatar at [url] into this view, cut to a circle; a plain circle stands in while it loads, when it fails
 * and when there is no URL. [name] is the avatar's owner, read out as its description; [isDirect] marks a person's
 * avatar rather than a group's.
 */
fun ImageView.loadCircleAvatar(name: String?, url: String?, isDirect: Boolean = false) {
    contentDescription = name
    Glide.with(this).load(url).circleCrop()
        .placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder)
        .fallback(R.drawable.avatar_placeholder).into(this)
}
