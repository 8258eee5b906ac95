package io.brasarel.auth.oidc

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import net.openid.appauth.AuthorizationResponse

/** Runs [OIDCClient.makeAuthIntent]'s sign-in page; the result is the code to trade for tokens, or null if none came. */
class OIDCAuthContact : ActivityResultContract<Intent, OIDCTokenRequest?>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): OIDCTokenRequest? =
        intent?.let(AuthorizationResponse::fromIntent)?.let(::OIDCTokenRequest)
}
