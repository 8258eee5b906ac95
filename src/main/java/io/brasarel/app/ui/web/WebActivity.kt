package io.brasarel.app.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import io.kit.base.web.UriMapper

/**
 * The in-app browser: shows the page at the "link" it is given (rewritten by [UriMapper]), titled "title".
 * The navigation graph's openLink action starts it with the same two arguments.
 */
class WebActivity : AppCompatActivity() {

    companion object {
        fun launch(context: Context, url: String, title: String? = null) {
            context.startActivity(
                Intent(context, WebActivity::class.java).putExtra("link", url).putExtra("title", title)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("title")?.let { title = it }
        val web = WebView(this)
        web.webViewClient = WebViewClient()
        setContentView(web)
        intent.getStringExtra("link")?.let { web.loadUrl(UriMapper.transformUrl(it)) }
    }
}
