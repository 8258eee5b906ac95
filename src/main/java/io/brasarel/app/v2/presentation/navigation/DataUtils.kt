/*
 * Turns a stored post row into the ordered list of editor blocks used to show it. The public
 * function switches on the kind of the post's content and appends blocks in a fixed order. For
 * text, gallery, video, audio and PDF posts, the headline, source and abstract come first, each
 * only when not blank. One long text block follows, then any media. Thread, article and social
 * posts each become a single block, while rich text posts yield an empty list. Two private string
 * helpers either drop blank text or pair text with a flag saying whether it is non-blank.
 */
package io.brasarel.app.v2.presentation.navigation

import android.net.Uri
import io.brasarel.app.utils.clearHtmlFormatting
import io.brasarel.editor.api.Block
import io.brasarel.editor.api.File
import io.brasarel.editor.api.Image
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.PostTableMedia

/**
 * Returns null for null, empty or whitespace-only strings and the string itself otherwise, so
 * callers can chain ?.let and skip a block; "  " becomes null, while " a" is kept with its spaces.
 */
@Suppress("DEPRECATION")
private fun String?.ifNotEmpty() : String? {
    return if (this.isNullOrBlank()) {
        null
    } else {
        this
    }
}

/**
 * A new list is built on each call, and the order of the appends below is the only ordering the
 * result has.
 */
fun PostTable.toBlocks() : List<Block> {
    val result = mutableListOf<Block>()
    when (val content = this.content) {
        is PostTableContent.Text -> {
            headline?.ifNotEmpty()?.let { result.add(Block.Textual.HeadlineTextBlock(it)) }
            content.source?.ifNotEmpty()?.let { result.add(Block.Textual.SourceTextBlock(it)) }
            content.abstract?.ifNotEmpty()?.let { result.add(Block.Textual.SubHeadlineTextBlock(it)) }
            // The long text block is added even when the text is null, using an empty string, so
            // these five content kinds always yield at least one block.
            result.add(Block.Textual.LongTextBlock(clearHtmlFormatting(content.text ?: "")))
        }
        is PostTableContent.Gallery -> {
            headline?.ifNotEmpty()?.let { result.add(Block.Textual.HeadlineTextBlock(it)) }
            content.source?.ifNotEmpty()?.let { result.add(Block.Textual.SourceTextBlock(it)) }
            content.abstract?.ifNotEmpty()?.let { result.add(Block.Textual.SubHeadlineTextBlock(it)) }
            result.add(Block.Textual.LongTextBlock(clearHtmlFormatting(content.text ?: "")))
            // Each gallery entry becomes a picture block whose last argument is its zero-based
            // position, so the third image gets 2.
            content.gallery.forEachIndexed { index, block ->
                val image = block.image
                result.add(Block.PictureBlock(
                    Image.Remote(
                        Uri.parse(image.url),
                        image.width,
                        image.height,
                        image.id,
                    ),
                    image.holder.toOptionalText(),
                    block.description.toOptionalText(),
                    index,
                ))
            }
        }
        is PostTableContent.Video -> {
            headline?.ifNotEmpty()?.let { result.add(Block.Textual.HeadlineTextBlock(it)) }
            content.source?.ifNotEmpty()?.let { result.add(Block.Textual.SourceTextBlock(it)) }
            content.abstract?.ifNotEmpty()?.let { result.add(Block.Textual.SubHeadlineTextBlock(it)) }
            result.add(Block.Textual.LongTextBlock(clearHtmlFormatting(content.text ?: "")))
            // Without a video the whole function returns here with only the text blocks; this is
            // sound because nothing after the when does more than return the list.
            val video = content.video ?: return result
            // The middle argument is fixed at 0 here, whereas the audio branch passes the stored
            // duration in that position.
            val file = File.Video.Remote(Uri.parse(video.url), 0, video.id)
            val thumbnail = content.preview?.let {
                Image.Remote(Uri.parse(it.url), it.width, it.height, it.id)
            }
            // A null preview makes the safe call yield null, which toOptionalText turns into ("",
            // false), matching the null thumbnail above.
            val thumbnailDescription = content.preview?.holder.toOptionalText()
            val description = content.caption.toOptionalText()
            result.add(
                Block.FileBlock(
                    file,
                    thumbnail,
                    rightHolder = thumbnailDescription,
                    caption = description,
                )
            )
        }
        is PostTableContent.Audio -> {
            headline?.ifNotEmpty()?.let { result.add(Block.Textual.HeadlineTextBlock(it)) }
            content.source?.ifNotEmpty()?.let { result.add(Block.Textual.SourceTextBlock(it)) }
            content.abstract?.ifNotEmpty()?.let { result.add(Block.Textual.SubHeadlineTextBlock(it)) }
            result.add(Block.Textual.LongTextBlock(clearHtmlFormatting(content.text ?: "")))
            // Same early return as for video: an audio post with no audio file ends with only its
            // text blocks.
            val audio = content.audio ?: return result
            val file = File.Audio.Remote(Uri.parse(audio.url), audio.duration, audio.id)
            val thumbnail = content.preview?.let {
                Image.Remote(Uri.parse(it.url), it.width, it.height, it.id)
            }
            val thumbnailDescription = content.preview?.holder.toOptionalText()
            val description = content.caption.toOptionalText()
            result.add(
                Block.FileBlock(
                    file,
                    thumbnail,
                    rightHolder = thumbnailDescription,
                    caption = description,
                )
            )
        }
        is PostTableContent.Pdf -> {
            headline?.ifNotEmpty()?.let { result.add(Block.Textual.HeadlineTextBlock(it)) }
            content.source?.ifNotEmpty()?.let { result.add(Block.Textual.SourceTextBlock(it)) }
            content.abstract?.ifNotEmpty()?.let { result.add(Block.Textual.SubHeadlineTextBlock(it)) }
            result.add(Block.Textual.LongTextBlock(clearHtmlFormatting(content.text ?: "")))
            // PDF files take no duration argument, only the parsed url and the id.
            val pdf = content.pdf ?: return result
            val file = File.Pdf.Remote(Uri.parse(pdf.url), pdf.id)
            val thumbnail = content.preview?.let {
                Image.Remote(Uri.parse(it.url), it.width, it.height, it.id)
            }
            val thumbnailDescription = content.preview?.holder.toOptionalText()
            val description = content.caption.toOptionalText()
            result.add(
                Block.FileBlock(
                    file,
                    thumbnail,
                    rightHolder = thumbnailDescription,
                    caption = description,
                )
            )
        }
        is PostTableContent.Thread -> {
            // A thread becomes only a topic block; its headline, source and text are not used, and
            // a missing title gives an empty topic.
            result.add(
                Block.Textual.TopicTextBlock(content.title ?: "")
            )
        }
        is PostTableContent.Article -> {
            // Unlike the other kinds, a blank headline is kept as a text/flag pair rather than
            // dropped, and this local shadows the row's headline for the rest of the branch.
            val headline = headline.toOptionalText()
            val source = content.source
            val title = content.title
            // A missing abstract or author falls back to an empty string, while source, title and
            // url are passed through as they are.
            val subhead = content.abstract ?: ""
            val author = content.contentAuthor ?: ""
            val image = content.image?.let {
                Image.Remote(Uri.parse(it.url), it.width, it.height, it.id)
            }
            val imageDescription = content.image?.holder.toOptionalText()
            // Maps each of the four stored styles onto one teaser style, e.g. SmallNoText to
            // SmallWithoutIntro; with no else branch, a new stored style stops this from compiling
            // until it is mapped.
            val style = when(content.style) {
                PostTableContent.Article.Style.Default -> Block.ArticleBlock.TeaserStyle.Standard
                PostTableContent.Article.Style.SmallWithText -> Block.ArticleBlock.TeaserStyle.SmallWithIntro
                PostTableContent.Article.Style.SmallNoText -> Block.ArticleBlock.TeaserStyle.SmallWithoutIntro
                PostTableContent.Article.Style.Big -> Block.ArticleBlock.TeaserStyle.Big
            }
            val url = content.url
            result.add(Block.ArticleBlock(
                headline, source, title, subhead, author, image, imageDescription, style, url
            ))
        }
        is PostTableContent.Social -> {
            val url = content.url
            val name = content.person.name
            val handle = content.person.handle
            val portraitUrl = content.person.image ?: ""
            // The posting time is passed in its toString form when present, otherwise as null.
            val postedAt = content.posted?.toString()
            val description = content.source
            // Here the row's headline serves as the subhead, with an empty string when absent, and
            // the source is passed as the description.
            val subhead = headline ?: ""
            val text = content.text ?: ""
            // Every attached image becomes a remote image in the same order; an empty list gives a
            // social block without images.
            val images = content.images.map {
                Image.Remote(Uri.parse(it.url), it.width, it.height, it.id)
            }
            result.add(
                Block.SocialBlock(
                    url,
                    name,
                    handle,
                    portraitUrl,
                    postedAt,
                    description,
                    subhead,
                    text,
                    images,
                )
            )
        }
        is PostTableContent.RichTextPost -> {
            // rich text posts produce no blocks
        }
    }
    // Reached for every kind except the early returns in the file branches; for rich text posts
    // the list is still empty.
    return result
}

/**
 * Pairs the text, with null replaced by an empty string, with whether it has any non-whitespace
 * character: null gives ("", false), " " gives (" ", false), "Foto" gives ("Foto", true); unlike
 * ifNotEmpty, blank text is kept rather than dropped.
 */
private fun String?.toOptionalText() : Pair<String, Boolean> {
    val texts = this ?: ""
    return texts to texts.isNotBlank()
}
