package io.brasarel.editor.ui.components

import androidx.annotation.StringRes
import io.brasarel.editor.ui.R

/** What the expandable add button offers: a new post, an article from a link, or a thread. */
enum class FabMenu(@StringRes val title: Int) {
    NewPost(R.string.editor_fab_new_post),
    NewArticle(R.string.editor_fab_new_article),
    NewThread(R.string.editor_fab_new_thread)
}
