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

/** A screen that shows a web page, told of its loads; each callback does nothing unless the screen overrides it. */
interface WebDelegate {
    /** The page at [url] has loaded. */
    fun onPageFinished(url: String) {}
}

/** Makes the view ready for [delegate]'s page: the page's scripts run, and its loads, kept in the view, are told to [delegate]. */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.setDelegate(delegate: WebDelegate) {
    settings.javaScriptEnabled = true
    webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) = delegate.onPageFinished(url)
    }
}
