package io.kit.base.web

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/** A web view whose links open in it, not in a browser. */
class TWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        webViewClient = WebViewClient()
    }
}

/** A screen that shows a web page; it has nothing to override yet. */
interface WebDelegate

/** Makes the view ready for [delegate]'s page: the page's scripts run. */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.setDelegate(delegate: WebDelegate) {
    settings.javaScriptEnabled = true
}
