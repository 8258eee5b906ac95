/*
 * Downloads a PDF post's file with the injected OkHttpClient into the cache under pdf/<id>.pdf,
 * then shows it in the PDF viewer. The shown field holds the url being shown, so repeated
 * emissions of the same post do not download it again. A failure clears shown and shows a toast.
 */
package io.brasarel.app.v2.presentation.ui.previews.details

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import io.brasarel.app.R
import io.brasarel.app.databinding.FragmentDetailPdfBinding
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.android.ext.android.inject

/** A PDF post: the file's pages in the PDF viewer, once fetched. */
class PdfDetailsFragment : PostDetailsFragment<FragmentDetailPdfBinding>(R.layout.fragment_detail_pdf, FragmentDetailPdfBinding::bind) {
    override val toolbar get() = binding.toolbar
    override val bottomBar get() = binding.bottobBar
    private val http by inject<OkHttpClient>()
    private var shown: String? = null

    override fun show(post: PostTable) {
        val pdf = (post.content as? PostTableContent.Pdf)?.pdf ?: return
        toolbar.title = post.headline ?: pdf.name
        // shown is set before the download starts, so an emission that arrives mid-download does
        // not start a second one.
        if (shown == pdf.url) return
        shown = pdf.url
        // The file is named by the pdf id, and each download overwrites it.
        val file = File(requireContext().cacheDir, "pdf/${pdf.id}.pdf")
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The network call runs on the IO dispatcher, and the coroutine ends with the
                // view's lifecycle.
                withContext(Dispatchers.IO) { download(pdf.url, file) }
                binding.pdfDetail.show(file)
            } catch (e: IOException) {
                // Clearing shown lets the next emission of the post try the download again.
                shown = null
                Toast.makeText(requireContext(), R.string.details_load_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun download(url: String, file: File) {
        http.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            // Creates the pdf folder under the cache on first use.
            file.parentFile?.mkdirs()
            file.outputStream().use { response.body!!.byteStream().copyTo(it) }
        }
    }
}
