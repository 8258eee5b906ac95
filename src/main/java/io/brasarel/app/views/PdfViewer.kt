/*
 * A RecyclerView that shows a PDF file one page per row. `show` opens the file read-only, wraps it
 * in a `PdfRenderer` and installs a fresh `Pages` adapter; each bound row then gets a new bitmap
 * from `render`. The renderer is the state they share: `pageCount`, `render` and the adapter all
 * read it, and it is closed when another file is shown or the view leaves the window.
 */
package io.brasarel.app.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File

/** Shows the pages of a PDF file one under another, each rendered to the view's width by Android's PdfRenderer. */
class PdfViewer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    /**
     * Owns the open file descriptor, which `PdfRenderer` closes along with itself.
     */
    private var renderer: PdfRenderer? = null

    /** The number of pages of the file shown, 0 before one is. */
    val pageCount: Int get() = renderer?.pageCount ?: 0

    init {
        layoutManager = LinearLayoutManager(context)
    }

    fun show(file: File) {
        // Releases any previous file before opening the next one.
        close()
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        renderer = try {
            PdfRenderer(descriptor)
        } catch (e: Exception) {
            descriptor.close()
            throw e
        }
        // A new adapter makes the list start over with the new file's page count.
        adapter = Pages()
    }

    /** The bitmap of page [index], [width] pixels wide. */
    fun render(index: Int, width: Int): Bitmap = renderer!!.openPage(index).use { page ->
        val bitmap = Bitmap.createBitmap(width, width * page.height / page.width.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // The height keeps the page's aspect ratio, with the divisor at least 1; for example, a
        // width of 1080 and a 612×792 page give 1080×792/612 = 1397 rows. Filling white first
        // gives pages without their own background a white one.
        bitmap.eraseColor(Color.WHITE)
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        // The page is closed by `use` once rendered; the bitmap outlives it.
        bitmap
    }

    private fun close() {
        renderer?.close()
        renderer = null
    }

    /**
     * Closing on detach releases the file. Afterwards `pageCount` reads 0 and binds are skipped
     * until `show` is called again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        close()
    }

    private inner class Pages : Adapter<ViewHolder>() {
        /**
         * Read live, so it drops to 0 once the renderer is closed.
         */
        override fun getItemCount() = pageCount

        /**
         * Full-width rows; `adjustViewBounds` lets each row take its bitmap's aspect ratio.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : ViewHolder(ImageView(parent.context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            adjustViewBounds = true
        }) {}

        /**
         * Pages render at the view's width, or at the screen's width before the view has been laid
         * out.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Skips binding while no file is open.
            if (renderer == null) return
            (holder.itemView as ImageView).setImageBitmap(render(position, width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels))
        }
    }
}
