/*
 * Puts an article post's title and source in the toolbar and loads its url into the web view, with
 * a progress bar that tracks the page load and hides when the load is complete.
 */
package io.brasarel.app.v2.presentation.ui.previews.details

import android.webkit.WebChromeClient
import android.webkit.WebView
import io.brasarel.app.R
import io.brasarel.app.databinding.FragmentDetailArticleBinding
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent

/** An article post: its page in the app's web view, with the loading progress under the toolbar. */
class ArticleDetailsFragment : PostDetailsFragment<FragmentDetailArticleBinding>(R.layout.fragment_detail_article, FragmentDetailArticleBinding::bind) {
    override val toolbar get() = binding.toolbar
    override val bottomBar get() = binding.bottobBar

    override fun show(post: PostTable) {
        // For content that is not an article, the method returns without changing anything.
        val article = post.content as? PostTableContent.Article ?: return
        toolbar.title = article.title
        toolbar.subtitle = article.source
        // The title is updated on every call, but a post emitted again with the same url does not
        // reload the page.
        if (binding.wbBrowser.url == article.url) return
        binding.wbBrowser.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.pbProgress.setProgress(newProgress.toFloat())
                // The bar shows while progress is below 100 and is gone at 100.
                binding.pbProgress.visibility = if (newProgress < 100) android.view.View.VISIBLE else android.view.View.GONE
            }
        }
        binding.wbBrowser.loadUrl(article.url)
    }
}
