package io.brasarel.app.v2.presentation.ui.settings

import android.content.Context
import androidx.lifecycle.LiveData
import io.brasarel.app.R
import io.brasarel.app.configs.Links
import io.brasarel.app.core.AppLogger
import io.brasarel.app.v2.entities.settings.Preference
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.v2.domain.usecases.user.IsUserDemoLiveData

/** The settings screen's rows and the account actions behind them. */
class SettingsViewModel(private val context: Context, private val isUserDemo: IsUserDemoLiveData) {

    fun isUserDemo(): LiveData<Boolean> = isUserDemo.invoke()

    /** The rows, the app's info last (the footer). */
    fun getPrefs(): List<Preference> = listOf(
        Preference.NotificationPreference,
        Preference.LinkPreference(context.getString(R.string.terms_of_use_title), Links.TERMS_OF_SERVISE),
        Preference.LinkPreference(context.getString(R.string.privacy_policy), Links.PRIVACY_POLICY),
        Preference.EmailPreference(
            context.getString(R.string.settings_contact_us),
            context.getString(R.string.settings_support_email),
            context.getString(R.string.settings_support_subject),
            "",
        ),
        Preference.InvitePreference,
        Preference.DeactivateAccountPreference,
        Preference.AppInfoPreference,
    )

    /** Deactivates the account on the server, which ends the session; a failure is logged and the session stays. */
    suspend fun deactivateAccount() {
        try {
            Brasarel.deactivateAccount()
        } catch (e: Exception) {
            AppLogger.logException(this, e)
        }
    }
}
