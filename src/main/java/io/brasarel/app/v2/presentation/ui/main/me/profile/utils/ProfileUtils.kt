/*
 * Judges how complete a User's profile is against the twelve fields that Config.Profile marks as
 * editable. missingFields builds a list of labels for the missing photo and for each editable
 * field that is still empty. It then sets a flag from the avatar check and the
 * completed-to-editable ratio. That ratio comes from the two private helpers, which read the same
 * twelve editable switches in the same order, so their counts stay comparable.
 */
package io.brasarel.app.v2.presentation.ui.main.me.profile.utils

import android.content.Context
import io.brasarel.app.R
import io.brasarel.app.configs.Config
import io.brasarel.app.v2.entities.User

/**
 * Counts only fields that are both editable and filled, so the result never exceeds
 * getUserFieldsCount(). A filled field that is not editable adds nothing. Location counts once, as
 * filled when any of its four parts is non-blank.
 */
private fun User.getCompletedFields() = listOf(
    Pair(Config.Profile.Facebook.editable, !links.facebook.isNullOrBlank()),
    Pair(Config.Profile.Instagram.editable, !links.instagram.isNullOrBlank()),
    Pair(Config.Profile.Youtube.editable, !links.youtube.isNullOrBlank()),
    Pair(Config.Profile.Tiktok.editable, !links.tiktok.isNullOrBlank()),
    Pair(Config.Profile.Twitter.editable, !links.twitter.isNullOrBlank()),
    Pair(Config.Profile.Snapchat.editable, !links.snapchat.isNullOrBlank()),
    Pair(Config.Profile.LinkedIn.editable, !links.linkedin.isNullOrBlank()),
    Pair(Config.Profile.Phone.editable, !phone.isNullOrBlank()),
    Pair(Config.Profile.Bio.editable, !bio.isNullOrBlank()),
    Pair(Config.Profile.Position.editable, !position.isNullOrBlank()),
    Pair(Config.Profile.Department.editable, !department.isNullOrBlank()),
    Pair(
        Config.Profile.Location.editable,
        listOf(
            location.city,
            location.country,
            location.state,
            location.text
        ).any { !it.isNullOrBlank() }
    )
).count { it.first && it.second }

/**
 * Returns the number of editable fields, from 0 to 12. It is 0 when Config disables every field,
 * which is why missingFields checks this value before dividing by it.
 */
private fun getUserFieldsCount() = listOf(
    Config.Profile.Facebook.editable,
    Config.Profile.Instagram.editable,
    Config.Profile.Youtube.editable,
    Config.Profile.Tiktok.editable,
    Config.Profile.Twitter.editable,
    Config.Profile.Snapchat.editable,
    Config.Profile.LinkedIn.editable,
    Config.Profile.Phone.editable,
    Config.Profile.Bio.editable,
    Config.Profile.Position.editable,
    Config.Profile.Department.editable,
    Config.Profile.Location.editable
).count { it }

/**
 * Returns the incomplete flag and the labels joined with " | ", which is an empty string when
 * nothing is missing. Example: with the avatar set, 10 editable fields and 5 filled, 5/10 = 0.5 ≤
 * 0.5, so the profile is incomplete. With 6 filled, 0.6 > 0.5, so it is complete. With no editable
 * fields, only the avatar decides.
 */
fun User.missingFields(context: Context): Pair<Boolean, String> {

    // Labels of the missing photo and of editable fields that are still empty
    val todoPoints = mutableListOf<String>()

    // The avatar uses isNullOrEmpty rather than isNullOrBlank, so a whitespace-only avatar counts
    // as present both here and in the returned flag.
    if (avatar.isNullOrEmpty()) {
        todoPoints.add(context.getString(R.string.profile_hint_missing_photo))
    }

    // Each check adds a label only when the field is empty and also editable, matching the fields
    // the ratio counts. Labels appear in the fixed order of these checks.
    if (
        links.facebook.isNullOrBlank() &&
        Config.Profile.Facebook.editable
    ) {
        todoPoints.add(context.getString(R.string.label_user_profile_facebook))
    }

    if (
        links.instagram.isNullOrBlank() &&
        Config.Profile.Instagram.editable
    ) {
        todoPoints.add(context.getString(R.string.label_user_profile_instagram))
    }

    if (
        links.youtube.isNullOrBlank() &&
        Config.Profile.Youtube.editable
    ) {
        todoPoints.add(context.getString(R.string.label_user_profile_youtube))
    }

    if (
        links.tiktok.isNullOrBlank() &&
        Config.Profile.Tiktok.editable
    ) {
        todoPoints.add(context.getString(R.string.label_user_profile_tiktok))
    }

    if (
        links.twitter.isNullOrBlank() &&
        Config.Profile.Twitter.editable
    ) {
        todoPoints.add(context.getString(R.string.label_user_profile_twitter))
    }

    if (
        links.snapchat.isNullOrBlank() &&
        Config.Profile.Snapchat.editable
    ) {
        todoPoints.add(context.getString(R.string.label_user_profile_snapchat))
    }
    if (
        links.linkedin.isNullOrBlank() &&
        Config.Profile.LinkedIn.editable
    ) {
        todoPoints.add(context.getString(R.string.label_user_profile_linkedin))
    }

    if (
        phone.isNullOrBlank() &&
        Config.Profile.Phone.editable
    ) {
        todoPoints.add(context.getString(R.string.label_user_profile_phone))
    }

    if (
        bio.isNullOrBlank() &&
        Config.Profile.Bio.editable
    ) {
        todoPoints.add(context.getString(R.string.profile_bio))
    }

    if (
        position.isNullOrBlank() &&
        Config.Profile.Position.editable
    ) {
        todoPoints.add(context.getString(R.string.profile_position))
    }

    if (
        department.isNullOrBlank() &&
        Config.Profile.Department.editable
    ) {
        todoPoints.add(context.getString(R.string.profile_department))
    }

    // Location counts as missing only when all four parts are null or blank. A single non-blank
    // part, such as the city, counts as filled, the same rule getCompletedFields uses.
    if (
        listOf(
            location.city,
            location.country,
            location.state,
            location.text
        ).any { !it.isNullOrBlank() }.not() &&
        Config.Profile.Location.editable
    ) {
        todoPoints.add(context.getString(R.string.profile_location))
    }

    // Incomplete when the avatar is missing or at most half of the editable fields are filled
    return Pair(
        (avatar.isNullOrEmpty()) ||
                (
                        (getUserFieldsCount() > 0) &&
                                (getCompletedFields().toFloat() / getUserFieldsCount()) <= .5f
                        ),
        todoPoints.joinToString(" | ")
    )
}
