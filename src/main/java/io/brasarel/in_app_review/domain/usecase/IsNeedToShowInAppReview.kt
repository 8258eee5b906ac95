package io.brasarel.in_app_review.domain.usecase

import android.content.Context
import io.brasarel.app.SharedHelper

/** The app asks for a store review once, from the [LAUNCHES]th launch on: the first true answer is the last. */
class IsNeedToShowInAppReview(context: Context) {

    private val prefs = context.getSharedPreferences("in_app_review", Context.MODE_PRIVATE)

    operator fun invoke(): Boolean {
        if (prefs.getBoolean(ASKED, false) || SharedHelper.launchCounter < LAUNCHES) return false
        prefs.edit().putBoolean(ASKED, true).apply()
        return true
    }

    private companion object {
        const val ASKED = "asked"
        const val LAUNCHES = 5
    }
}
