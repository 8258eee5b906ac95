/*
 * Derives analytics fields for posts: channel id, title, URL and a timestamp, for both Post
 * (deprecated) and PostTable. A title prefers a non-empty headline and falls back to a field
 * chosen by the content type. A URL comes from the content's link or first media item. Titles and
 * URLs are cut to at most 99 characters. The channel id ignores the post and always reads the
 * SDK's active channel.
 */
@file:JvmName("UtilsKt")

package io.brasarel.app.analytic

import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.entities.posts.Content
import io.brasarel.app.v2.entities.posts.GalleryPage
import io.brasarel.app.v2.entities.posts.Post
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Locale.US keeps the digits and separators fixed. Z emits a numeric offset such as +0200 after
 * the milliseconds.
 */
private val timeStampFormatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

@Deprecated("")
val Post.analitycChannelId: String
    get () = Brasarel.activeChannel.toString()

@Deprecated("")
val Post.analitycTitle: String
    get() {
        // The chosen text is truncated, so a 120-character headline keeps only its first 99
        // characters.
        return when(val content = content) {
            is Content.Article -> headline.takeIf { it.isNotEmpty() } ?: content.title
            is Content.Gallery -> {
                // first() throws on an empty gallery. Otherwise the fallback text is the
                // description of the first page, whatever its media type.
                when(val item = content.gallery.first()) {
                    is GalleryPage.Image -> headline.takeIf { it.isNotEmpty() } ?: item.description
                    is GalleryPage.Video -> headline.takeIf { it.isNotEmpty() } ?: item.description
                    is GalleryPage.Audio -> headline.takeIf { it.isNotEmpty() } ?: item.description
                }
            }
            is Content.Social -> headline.takeIf { it.isNotEmpty() } ?: content.quoteText
            is Content.Text -> headline.takeIf { it.isNotEmpty() } ?: content.text
        }.take(99)
    }

@Deprecated("")
val Post.analitycUrl: String
    get() {
        return when(val content = content) {
            is Content.Article -> content.url
            is Content.Social -> content.quoteUrl
            is Content.Gallery -> {
                when(val item = content.gallery.first()) {
                    is GalleryPage.Image -> item.image.url
                    is GalleryPage.Video -> item.video.url
                    else -> {
                        // The cast holds because GalleryPage has only Image, Video and Audio (the
                        // title's when above covers exactly these), so only Audio reaches this
                        // branch.
                        item as GalleryPage.Audio
                        item.audio.url
                    }
                }
            }
            else -> ""
        }.take(99)
    }

/**
 * This is formatted on every read from the current clock and the default time zone, so it is never
 * cached.
 */
val time_stamp
    get() = timeStampFormatter.format(Date())

val PostTable.analitycChannelId: String
    get () = Brasarel.activeChannel.toString()

val PostTable.analitycTitle: String
    get() {
        // A headline counts only if isNotNullOrBlank accepts it. Thread never uses the headline
        // and tries title, then text, then an empty string.
        return when(val content = content) {
            is PostTableContent.Article -> headline.takeIf { isNotNullOrBlank(it) } ?: content.title
            is PostTableContent.Gallery -> headline.takeIf { isNotNullOrBlank(it) } ?: content.text ?: ""
            is PostTableContent.Video -> headline.takeIf { isNotNullOrBlank(it) } ?: content.text ?: ""
            is PostTableContent.Audio -> headline.takeIf { isNotNullOrBlank(it) } ?: content.text ?: ""
            is PostTableContent.Pdf -> headline.takeIf { isNotNullOrBlank(it) } ?: content.text ?: ""
            is PostTableContent.Text -> headline.takeIf { isNotNullOrBlank(it) } ?: content.text ?: ""
            is PostTableContent.Thread -> content.title ?: content.text ?: ""
            is PostTableContent.Social -> headline.takeIf { isNotNullOrBlank(it) } ?: content.text ?: ""
            is PostTableContent.RichTextPost -> headline.takeIf { isNotNullOrBlank(it) } ?: content.title
        }.take(99)
    }

val PostTable.analitycUrl: String
    get() {
        // Thread, Text, RichTextPost and any other type without a URL branch fall to the empty
        // string.
        return when(val content = content) {
            is PostTableContent.Article -> content.url
            is PostTableContent.Social -> content.url
            is PostTableContent.Gallery -> {
                 // An empty gallery, or a first item without an image or URL, yields an empty
                 // string instead of throwing, unlike the Post version.
                 content.gallery.firstOrNull()?.image?.url ?: ""

            }
            is PostTableContent.Video -> content.video?.url ?: ""
            is PostTableContent.Audio -> content.audio?.url ?: ""
            is PostTableContent.Pdf -> content.pdf?.url ?: ""
            else -> ""
        }.take(99)
    }
