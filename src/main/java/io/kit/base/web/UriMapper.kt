/*
 * Rewrites links using the injected Configuration. The first matching REPLACE_DOMAINS prefix is
 * swapped, then each QUERY_DOMAINS entry whose host equals the link's host adds its query text
 * before any fragment. Finally, {APP_VERSION} is filled in. Any exception, such as a malformed
 * URL, returns the original link.
 */
package io.kit.base.web

import io.brasarel.config.Configuration
import java.net.URL
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object UriMapper : KoinComponent {
    private val config: Configuration by inject()

    private val webConfig: Configuration.Web by lazy { config.web }

    private fun injectParams(link: String) : String {
        return link.replace("{APP_VERSION}", config.app.version)
    }

    fun transformUrl(origin: String): String {

        try {
            var url = origin

            // Only the first pair whose prefix matches is applied.
            for (pair in webConfig.getREPLACE_DOMAINS()) {
                // have been found
                if (origin.startsWith(pair.first)) {
                    url = origin.replace(pair.first, pair.second)
                    break
                }
            }

            val uri = URL(url)
            webConfig.getQUERY_DOMAINS().forEach {
                if (it.first == uri.host) {
                    val hash = url.indexOf('#').let { i -> if (i < 0) url.length else i }
                    if(uri.query == null) {
                        url = url.substring(0, hash) + "?"+it.second + url.substring(hash)
                    } else {
                        url = url.substring(0, hash) + "&"+it.second + url.substring(hash)
                    }
                }
            }

            return injectParams(url)

        } catch (e: Exception) { } // ignore

        return origin
    }

}
