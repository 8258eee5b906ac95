/*
 * Fills user and push-token values into links whose matching query parameters hold only 'x'
 * characters or nothing. transformUrl asks each registered decorator in turn, uses the first one
 * that claims the URL, and otherwise returns the input. Values come from a Callback, which
 * defaults to defaultCallback. The one registered decorator accepts http or https links to
 * typeform.com or forms-site.example, with an optional host prefix and port.
 */
package io.kit.base.web

import java.net.URLEncoder
import java.util.regex.Pattern

/*
 * Замещение параметров скрытых в линках
 * */
object UriDecorator {
    /**
     * This is public and mutable so callers can swap it out. Each method returns a run of 'x',
     * which the parameter patterns below would match again.
     */
    var defaultCallback = object : Callback {
        override suspend fun getUserId(): String = "xxxxxxx"
        override suspend  fun getUserAvatar(): String = "xxxxxxx"
        override suspend  fun getUserEmail(): String = "xxxxxxx"
        override suspend  fun getUserName(): String = "xxxxxxx"
        override suspend  fun getFirebaseToken(): String = "xxxxxxx"
        override suspend  fun getFirebaseInstanseId(): String = "xxxxxxx"
    }

    private val decorators = listOf<Decorator>(
        TypeformDecorator()
    )


    /**
     * This suspends because the decorator may call suspending Callback methods. A URL that no
     * decorator claims is returned as given.
     */
    suspend fun transformUrl(url: String, callback: Callback = defaultCallback): String {
        var decorator = decorators.firstOrNull {
            it.isSuppoted(url)
        } ?: return url

        // A null from apply means no rewrite, so the original URL is kept.
        return (decorator.apply(url, callback) ?: url)
    }

    interface Callback {
        suspend fun getUserId(): String
        suspend  fun getUserAvatar(): String
        suspend  fun getUserEmail(): String
        suspend  fun getUserName(): String
        suspend  fun getFirebaseToken(): String
        suspend  fun getFirebaseInstanseId(): String
    }


    private abstract class Decorator {
        abstract fun isSuppoted(url:String):Boolean
        abstract suspend fun apply(url: String, callback: Callback):String?
    }

    private class TypeformDecorator : Decorator() {
        /**
         * The lookahead requires the host to end at '/', '?', '#' or the end of the string. So a
         * longer host such as typeform.community does not match.
         */
        private val patters = arrayOf(
            Pattern.compile("^(http|https)://\\w*\\.?typeform\\.com(:\\d+)?(?=[/?#]|$)"),
            Pattern.compile("^(http|https)://\\w*\\.?forms-site\\.example(:\\d+)?(?=[/?#]|$)")
        )

        override fun isSuppoted(url: String): Boolean {
            return patters.any { it.matcher(url).find() }
        }

        /**
         * This uses form-style encoding, so a space in a name becomes '+'.
         */
        private fun enc(value: String): String = URLEncoder.encode(value, "UTF-8")

        override suspend fun apply(url: String, callback: Callback): String? {
            var result: String = url
            // Only a value of zero or more 'x' followed by '&', '#' or the end is replaced.
            // "user_id=xxx&a=1" becomes "user_id=42&a=1", while "user_id=abc" stays as it is. Each
            // callback runs only when its key is present.
            if (url.contains("user_id=x*(?=[&#]|$)".toRegex())) {
                result = result.replace("user_id=x*(?=[&#]|$)".toRegex(), "user_id=" + enc(callback.getUserId()))
            }
            if (url.contains("user_name=x*(?=[&#]|$)".toRegex())) {
                result = result.replace("user_name=x*(?=[&#]|$)".toRegex(), "user_name=" + enc(callback.getUserName()))
            }
            if (url.contains("user_email=x*(?=[&#]|$)".toRegex())) {
                result = result.replace("user_email=x*(?=[&#]|$)".toRegex(), "user_email=" + enc(callback.getUserEmail()))
            }
            if (url.contains("user_avatar=x*(?=[&#]|$)".toRegex())) {
                result = result.replace("user_avatar=x*(?=[&#]|$)".toRegex(), "user_avatar=" + enc(callback.getUserAvatar()))
            }
            if (url.contains("firebase_instanse_id=x*(?=[&#]|$)".toRegex())) {
                result = result.replace("firebase_instanse_id=x*(?=[&#]|$)".toRegex(), "firebase_instanse_id=" + enc(callback.getFirebaseInstanseId()))
            }
            if (url.contains("firebase_push_token=x*(?=[&#]|$)".toRegex())) {
                result = result.replace("firebase_push_token=x*(?=[&#]|$)".toRegex(), "firebase_push_token=" + enc(callback.getFirebaseToken()))
            }
            return result
        }
    }

}
