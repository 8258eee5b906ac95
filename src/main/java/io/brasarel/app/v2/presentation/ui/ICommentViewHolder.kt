/*
 * Default binder that writes a formatted comment count into an optional label and applies the
 * enabled flag to it; a null label skips both steps.
 */
package io.brasarel.app.v2.presentation.ui

import android.widget.TextView
import io.brasarel.app.R
import io.brasarel.app.utils.visible

interface ICommentViewHolder {
    val tvComents: TextView?
    fun bindComments(enabled: Boolean, count: Int) {
        tvComents?.text = tvComents?.resources?.getString(R.string.comments_count, count)
        tvComents?.visible(enabled)
    }
}
