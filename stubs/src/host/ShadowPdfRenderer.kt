/*
 * Stand-in for the device's PDF renderer (Android's PdfRenderer draws pages through a native library that Robolectric,
 * the app's host here, does not have). It reads the page count from the file's page objects; each page has the size of
 * a letter page and renders as a blank page. Registered in src/test/resources/robolectric.properties.
 */
package host

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject
    private lateinit var real: PdfRenderer
    private var pages = 0

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        val text = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        pages = PAGE.findAll(text).count()
    }

    @Implementation
    fun getPageCount(): Int = pages

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page {
        if (index !in 0 until pages) throw IllegalArgumentException("Invalid page index")
        return ReflectionHelpers.callConstructor(
            PdfRenderer.Page::class.java, ClassParameter.from(PdfRenderer::class.java, real), ClassParameter.from(Int::class.java, index)
        )
    }

    @Implementation
    fun close() = Unit

    @Implementation
    fun finalize() = Unit

    @Implements(PdfRenderer.Page::class)
    class ShadowPage {
        @Implementation
        fun __constructor__(renderer: PdfRenderer, index: Int) = Unit

        @Implementation
        fun getWidth(): Int = 612

        @Implementation
        fun getHeight(): Int = 792

        @Implementation
        fun render(destination: Bitmap, clip: Rect?, transform: Matrix?, renderMode: Int) = Unit

        @Implementation
        fun close() = Unit

        @Implementation
        fun finalize() = Unit
    }

    private companion object {
        val PAGE = Regex("/Type\\s*/Page(?![a-z])")
    }
}
