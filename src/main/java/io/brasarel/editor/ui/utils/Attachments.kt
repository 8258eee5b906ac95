package io.brasarel.editor.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import io.brasarel.editor.api.Image
import io.brasarel.editor.domain.models.Movie
import io.brasarel.editor.domain.models.Pdf
import io.brasarel.editor.domain.models.Picture
import io.brasarel.editor.domain.models.Record
import io.brasarel.editor.domain.use_cases.GetMovieFromUri
import io.brasarel.editor.domain.use_cases.GetRecordFromUri
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** The name and size of a picked file, from its provider. */
private fun Context.nameAndSize(uri: Uri, default: String): Pair<String, Long> =
    contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use {
        if (it.moveToFirst()) (it.getString(0) ?: default) to it.getLong(1) else null
    } ?: (default to 0L)

/** The system's picker of several images; the returned function opens it. */
@Composable
fun pickImagesAttachment(onPicked: (List<Picture>) -> Unit): () -> Unit {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) onPicked(uris.map { uri ->
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            val (name, size) = context.nameAndSize(uri, "Image")
            Picture(uri, bounds.outWidth.coerceAtLeast(0), bounds.outHeight.coerceAtLeast(0), size, name)
        })
    }
    return { launcher.launch("image/*") }
}

/** The system's picker of a video, read by [GetMovieFromUri]; the returned function opens it. */
@Composable
fun pickVideoAttachment(onPicked: (Movie) -> Unit): () -> Unit {
    val read = remember { GlobalContext.get().get<GetMovieFromUri>() }
    val scope = rememberCoroutineScope()
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        scope.launch { read(uri?.toString())?.let(onPicked) }
    }
    return { launcher.launch("video/*") }
}

/** The system's picker of an audio file, read by [GetRecordFromUri]; the returned function opens it. */
@Composable
fun pickAudioAttachment(onPicked: (Record) -> Unit): () -> Unit {
    val read = remember { GlobalContext.get().get<GetRecordFromUri>() }
    val scope = rememberCoroutineScope()
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        scope.launch { read(uri?.toString())?.let(onPicked) }
    }
    return { launcher.launch("audio/*") }
}

/** The system's picker of a PDF file; the returned function opens it. */
@Composable
fun pickPdfAttachment(onPicked: (Pdf) -> Unit): () -> Unit {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { context.nameAndSize(it, "Document.pdf") }?.let { (name, size) -> onPicked(Pdf(uri, size, name)) }
    }
    return { launcher.launch("application/pdf") }
}

/** The first page of the PDF at [uri] as a PNG in the app's cache, the teaser of the post; null if it can't be read. */
fun teaserFromPdf(context: Context, uri: Uri): Image? = runCatching {
    context.contentResolver.openFileDescriptor(uri, "r")!!.use { fd ->
        PdfRenderer(fd).use { pdf ->
            pdf.openPage(0).use { page ->
                val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                val file = java.io.File(context.cacheDir, "teaser-${uri.hashCode()}.png")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                Image.Local(Uri.fromFile(file), page.width, page.height, file.length(), file.name)
            }
        }
    }
}.getOrNull()
