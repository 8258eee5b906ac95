package io.brasarel.sdk.domain.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import io.brasarel.sdk.data.db.tables.PostTableMedia

/** The body of a rich-text post: its blocks in reading order. */
data class RichText(@JsonProperty("blocks") val blocks: List<Block>) {

    /** One block of a rich-text post; its kind is named in "type". Texts are HTML. */
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
    @JsonSubTypes(
        JsonSubTypes.Type(value = Block.Paragraph::class, name = "paragraph"),
        JsonSubTypes.Type(value = Block.Heading::class, name = "heading"),
        JsonSubTypes.Type(value = Block.Image::class, name = "image"),
        JsonSubTypes.Type(value = Block.Quote::class, name = "quote"),
        JsonSubTypes.Type(value = Block.Table::class, name = "table")
    )
    sealed class Block {
        data class Paragraph(@JsonProperty("text") val text: String) : Block()

        data class Heading(@JsonProperty("text") val text: String) : Block()

        data class Image(@JsonProperty("image") val image: PostTableMedia.Image, @JsonProperty("caption") val caption: String?) : Block()

        data class Quote(
            @JsonProperty("text") val text: String?,
            @JsonProperty("caption") val caption: String?,
            @JsonProperty("alignment") val alignment: Alignment
        ) : Block() {
            enum class Alignment { Center, Left }
        }

        /** Rows of cells; with headings, the first row is the heading row. */
        data class Table(
            @JsonProperty("with_headings") val withHeadings: Boolean,
            @JsonProperty("content") val content: List<List<String>>
        ) : Block()
    }
}
