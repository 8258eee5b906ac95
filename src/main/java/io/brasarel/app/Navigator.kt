package io.brasarel.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController

/** Other apps that the screens hand the user to. */
object Navigator {

    /** Opens an e-mail app with a new message to [to], with [subject] and [text]. */
    fun sendEmail(activity: Activity, to: String, subject: String, text: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(intent)
    }

    /** Opens the Enterprise sign-in screen on the app's navigation graph. */
    fun openEnterpriseLogin(activity: FragmentActivity) {
        activity.supportFragmentManager.primaryNavigationFragment?.findNavController()?.navigate(R.id.loginScreen)
    }
}
