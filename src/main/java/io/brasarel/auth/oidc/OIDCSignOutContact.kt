package io.brasarel.auth.oidc

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/** Runs [OIDCClient.makeSignOutIntent]'s sign-out page; the result tells whether the provider came back from it. */
class OIDCSignOutContact : ActivityResultContract<Intent, Boolean>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
