package io.brasarel.auth.oidc

import io.brasarel.sdk.di.apiUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.AuthorizationServiceDiscovery
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException

/** The endpoints of the OpenID Connect identity provider. */
typealias OIDCConfiguration = AuthorizationServiceConfiguration

/** Where the identity provider is: the system property `brasarel.oidc.issuer`, by default the SDK's server. */
fun oidcIssuer(): String = System.getProperty("brasarel.oidc.issuer") ?: apiUrl()

/** Reads the identity provider's discovery document. */
class GetOIDCConfigurationUseCase(private val http: OkHttpClient) {

    suspend operator fun invoke(): Result<OIDCConfiguration> = runCatching {
        val request = Request.Builder().url(oidcIssuer().trimEnd('/') + "/.well-known/openid-configuration").build()
        withContext(Dispatchers.IO) {
            http.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("OpenID configuration: HTTP ${response.code}")
                AuthorizationServiceConfiguration(AuthorizationServiceDiscovery(JSONObject(response.body!!.string())))
            }
        }
    }
}
