/*
 * Maps post types and date-range filters to Android string resource ids for display labels. The
 * caller resolves each id to text through a Context.
 */
package io.brasarel.app.v2.presentation.ui.main.me.profile.utils

import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.main.me.profile.models.DateRange
import io.brasarel.core.domain.enums.PostType

/**
 * This `when` is an expression over an enum, so it must cover every constant. A new PostType
 * without a branch here stops the build instead of falling through.
 */
fun PostType.label() = when (this) {
    PostType.Article -> R.string.card_type_article
    PostType.Social -> R.string.card_type_social
    PostType.RichText -> R.string.card_type_posts
    PostType.Text -> R.string.card_type_text
    PostType.Gallery -> R.string.card_type_gallery
    PostType.Video -> R.string.card_type_video
    PostType.Audio -> R.string.card_type_audio
    PostType.Pdf -> R.string.card_type_pdf
    PostType.Thread -> R.string.card_type_thread
}

/**
 * Returns the string resource id for the profile posts date filter, with one branch per DateRange
 * constant.
 */
fun DateRange.label() = when (this) {
    DateRange.AllTime -> R.string.profile_tab_posts_filter_date_all_time
    DateRange.Last24h -> R.string.profile_tab_posts_filter_date_last_24h
    DateRange.Last7Days -> R.string.profile_tab_posts_filter_date_last_7d
    DateRange.Last30Days -> R.string.profile_tab_posts_filter_date_last_30d
}
