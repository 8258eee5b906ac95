package io.brasarel.app.extentions

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Pages and other apps that the activity opens. */
class Intents(internal val activity: Activity) {
    fun openWebPage(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Opens a mail app with a new mail to [email]. */
    fun composeEmail(email: String, subject: String, body: String) {
        activity.startActivity(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body)
        )
    }
}

val Activity.intents: Intents
    get() = Intents(this)

@JvmName("intentsOf")
fun Activity.getIntents(): Intents = intents

/** Lets the user pick an app to share [text] with. */
fun shareText(intents: Intents, text: String) {
    intents.activity.startActivity(
        Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null)
    )
}
