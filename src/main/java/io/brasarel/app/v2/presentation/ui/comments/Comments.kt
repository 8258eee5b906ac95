package io.brasarel.app.v2.presentation.ui.comments

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.core.text.inSpans
import io.brasarel.app.R
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.entity.Comment
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/** The signed-in user (demo included) each time the state names one; nothing while nobody is signed in. */
fun Flow<Brasarel.UserState>.loggedInFlow() = map { it.user }.filterNotNull()

/** "Author: text", for the line that names the comment being edited or replied to. */
fun Comment.formatMessage(): CharSequence = "${author.name.orEmpty()}: $content"

/** The author's name in bold, the text, and a mark when the text was edited. */
fun Comment.formatMessage2(context: Context): CharSequence = context.formatComment(author.id, author.name, content, contentUpdatedAt)

/** A comment of [authorName] (whose id is [authorId]) as a row shows it: the name in bold, the text, and a mark when it was edited. */
fun Context.formatComment(authorId: Long, authorName: String?, text: String?, contentUpdatedAt: Date?): CharSequence =
    SpannableStringBuilder().apply {
        inSpans(StyleSpan(Typeface.BOLD)) { append(authorName.orEmpty()) }
        append(" ").append(text.orEmpty())
        if (contentUpdatedAt != null) append(" ").append(getString(R.string.comments_edited))
    }
