/*
 * Turns the editor's blocks into a multipart post and sends it to the backend.
 * UploadPostUseCaseImpl creates a post in a story or chat and UpdatePostUseCaseImpl replaces one,
 * and both work the same way. Each builds a PostRequest on the IO dispatcher, then hands its JSON
 * part and its file parts to UploadPostApi. PostRequest's constructor does all the work. It builds
 * a nested map (headline, publish flag, content by draft type), and each local image or file it
 * meets becomes a part named file0, file1, and so on, which the map names. Any exception, from
 * reading a file or from the call, comes back as a failed Result.
 */
package io.brasarel.editor.data.use_cases

import android.content.Context
import android.net.Uri
import com.fasterxml.jackson.databind.ObjectMapper
import io.brasarel.editor.api.Block
import io.brasarel.editor.api.DraftType
import io.brasarel.editor.api.File
import io.brasarel.editor.api.Image
import io.brasarel.editor.api.type
import io.brasarel.editor.data.api.UploadPostApi
import io.brasarel.editor.domain.UpdatePostUseCase
import io.brasarel.editor.domain.UploadPostUseCase
import io.brasarel.editor.domain.models.Target
import io.brasarel.sdk.data.db.tables.PostTableContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class UploadPostUseCaseImpl(private val context: Context, private val api: UploadPostApi) : UploadPostUseCase {
    /**
     * runCatching catches any Throwable thrown while building or sending the post and returns it
     * as Result.failure; on success the Result holds the id that the server returns.
     */
    override suspend fun invoke(blocks: List<Block>, target: Target, publishNow: Boolean): Result<Long> = runCatching {
        // The request is built on Dispatchers.IO because its constructor reads every local file
        // fully into memory through the content resolver.
        val request = withContext(Dispatchers.IO) { PostRequest(context, blocks, publishNow) }
        // Only stories have their own path segment; Direct and Group chats both go to "chats",
        // with target.id as the story or chat id.
        val kind = if (target.type == Target.Type.Story) "stories" else "chats"
        // json() and files are read only after construction, when init has already added every
        // part, so the JSON's part names and the parts sent always match.
        api.upload(kind, target.id, request.json(), request.files).id
    }
}

class UpdatePostUseCaseImpl(private val context: Context, private val api: UploadPostApi) : UpdatePostUseCase {
    override suspend fun invoke(storyId: Long, postId: Long, blocks: List<Block>, publishNow: Boolean): Result<Long> = runCatching {
        val request = withContext(Dispatchers.IO) { PostRequest(context, blocks, publishNow) }
        // An update names the post by its story and post id, so the "stories"/"chats" choice of
        // the upload case is not needed here.
        api.update(storyId, postId, request.json(), request.files).id
    }
}

/**
 * A post as the backend takes it: the JSON part "post" (the headline and the content, by the draft's type, in the
 * shape the server gives posts back) and a part for each picked file, which the JSON names as {"file": part name}.
 */
private class PostRequest(private val context: Context, blocks: List<Block>, publishNow: Boolean) {
    /**
     * Filled only by part() during init, in the order the content map is built; its current size
     * gives the next part's name.
     */
    val files = mutableListOf<MultipartBody.Part>()
    /**
     * Sent as the top-level JSON object, with keys "headline", "publish" and "content".
     */
    private val post: Map<String, Any?>

    init {
        // The textual blocks are keyed by their concrete class; if two blocks share a class, the
        // later one in the list wins.
        val text = blocks.filterIsInstance<Block.Textual>().associateBy { it::class }
        // A missing or blank text yields null, so its key is still sent, with a null value.
        fun text(kind: kotlin.reflect.KClass<out Block.Textual>) = text[kind]?.text?.takeIf { it.isNotBlank() }
        // Only the first file block is used for media drafts; any others are ignored.
        val file = blocks.filterIsInstance<Block.FileBlock>().firstOrNull()
        // These editorial fields go with text, gallery and file drafts, but not with topic,
        // article or social ones.
        val editorial = mapOf(
            "text" to text(Block.Textual.LongTextBlock::class), "source" to text(Block.Textual.SourceTextBlock::class),
            "abstract" to text(Block.Textual.SubHeadlineTextBlock::class),
        )
        val media = file?.let {
            // This is evaluated before the type is known, so a local preview becomes a part
            // whatever the draft type is. A caption is sent only when its flag (second) is true;
            // otherwise it is null.
            mapOf("preview" to it.preview?.let { p -> image(p, it.rightHolder) }, "caption" to it.caption.first.takeIf { _ -> it.caption.second })
        }.orEmpty()
        // This is a var because article and social drafts replace it with their comment, even when
        // a headline block exists.
        var headline = text(Block.Textual.HeadlineTextBlock::class)
        // The draft type comes from type(blocks); when maps are joined with "+", a right-hand key
        // would override a left-hand one, but the keys joined here are all different.
        val content: Map<String, Any?> = when (type(blocks)) {
            // The pictures are sorted by position so that the gallery array and the part numbers
            // follow it. For example, local pictures at positions 1 and 0 give position 0 the part
            // file0 and position 1 the part file1.
            DraftType.Gallery -> editorial + mapOf("type" to "gallery", "gallery" to blocks.filterIsInstance<Block.PictureBlock>()
                .sortedBy { it.position }.map { mapOf("image" to image(it.image, it.rightHolder), "description" to it.caption.first.takeIf { _ -> it.caption.second }) })
            // The preview part is created before the file part, so a local preview and a local
            // video become file0 and file1.
            DraftType.Video -> editorial + media + mapOf("type" to "video", "video" to file(file!!.file))
            DraftType.Audio -> editorial + media + mapOf("type" to "audio", "audio" to file(file!!.file))
            DraftType.Pdf -> editorial + media + mapOf("type" to "pdf", "pdf" to file(file!!.file))
            // Topic posts send only the topic text as "title"; the editorial fields are left out.
            DraftType.Topic -> mapOf("type" to "thread", "title" to text(Block.Textual.TopicTextBlock::class))
            // first() needs an ArticleBlock to be present; without one the exception ends in the
            // failed Result.
            DraftType.Article -> blocks.filterIsInstance<Block.ArticleBlock>().first().let {
                // The article's comment becomes the headline only when its flag is true; otherwise
                // the headline is null.
                headline = it.comment.first.takeIf { _ -> it.comment.second }
                mapOf("type" to "article", "url" to it.url, "title" to it.title, "abstract" to it.abstract, "source" to it.source,
                    "content_author" to it.author, "style" to style(it.teaserStyle), "image" to it.teaser?.let { t -> image(t, it.teaserCopyright) })
            }
            DraftType.Social -> blocks.filterIsInstance<Block.SocialBlock>().first().let {
                // The social comment becomes the headline unless it is blank.
                headline = it.comment.takeIf { c -> c.isNotBlank() }
                mapOf("type" to "social", "url" to it.url, "text" to it.text, "source" to it.quoteSource, "posted" to it.quoteCreated,
                    "person" to mapOf("name" to it.quotePerson, "handle" to it.quotePersonHandle, "image" to it.quotePersonImage),
                    "images" to it.images.map { i -> image(i) })
            }
            else -> editorial + mapOf("type" to "text")
        }
        // publishNow false asks the server to schedule the post rather than publish it.
        post = mapOf("headline" to headline, "publish" to publishNow, "content" to content)
    }

    /**
     * Jackson serialises the nested maps; null values are written as JSON null.
     */
    fun json() = ObjectMapper().writeValueAsBytes(post).toRequestBody("application/json".toMediaType())

    /**
     * Remote images are sent by id and url, and local ones are uploaded as a part. Every image
     * also carries its size and a holder, which is "" unless the holder's flag is true.
     */
    private fun image(image: Image, holder: Pair<String, Boolean> = "" to false): Map<String, Any?> = when (image) {
        is Image.Remote -> mapOf("id" to image.id, "url" to image.uri.toString())
        is Image.Local -> part(image.uri, image.name)
    } + mapOf("width" to image.width, "height" to image.height, "holder" to holder.first.takeIf { holder.second }.orEmpty())

    /**
     * Local files are uploaded as parts and remote ones are sent by id and url. Audio carries its
     * duration in both cases, and local PDFs also send their name.
     */
    private fun file(file: File): Map<String, Any?> = when (file) {
        is File.Video.Local -> part(file.uri, file.name)
        is File.Audio.Local -> part(file.uri, file.name) + mapOf("duration" to file.duration)
        is File.Pdf.Local -> part(file.uri, file.name) + mapOf("name" to file.name)
        is File.Video.Remote -> mapOf("id" to file.id, "url" to file.uri.toString())
        is File.Audio.Remote -> mapOf("id" to file.id, "url" to file.uri.toString(), "duration" to file.duration)
        is File.Pdf.Remote -> mapOf("id" to file.id, "url" to file.uri.toString())
    } + if (file is File.Pdf) emptyMap() else mapOf("holder" to "")

    /** The teaser style by the name the feed's PostTableContent.Article.Style gives it (DataUtils maps it back). */
    private fun style(style: Block.ArticleBlock.TeaserStyle) = when (style) {
        // The style is sent by the enum name of PostTableContent.Article.Style, not by the
        // editor's TeaserStyle name.
        Block.ArticleBlock.TeaserStyle.Standard -> PostTableContent.Article.Style.Default
        Block.ArticleBlock.TeaserStyle.SmallWithIntro -> PostTableContent.Article.Style.SmallWithText
        Block.ArticleBlock.TeaserStyle.SmallWithoutIntro -> PostTableContent.Article.Style.SmallNoText
        Block.ArticleBlock.TeaserStyle.Big -> PostTableContent.Article.Style.Big
    }.name

    /** Adds the file at [uri] as the next part and names it. */
    private fun part(uri: Uri, name: String): Map<String, Any?> {
        // The name is taken before the part is added, so the first part is "file0" and the third
        // is "file2".
        val partName = "file${files.size}"
        // The whole file is read into memory; if the resolver returns no stream, the !! throws and
        // the post fails.
        val bytes = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        // When the provider reports no type, the part is sent as generic binary.
        val mime = context.contentResolver.getType(uri) ?: "application/octet-stream"
        files += MultipartBody.Part.createFormData(partName, name, bytes.toRequestBody(mime.toMediaType()))
        return mapOf("file" to partName)
    }
}
