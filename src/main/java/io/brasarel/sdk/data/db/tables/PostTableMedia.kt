/*
 * Defines four Jackson-mapped data classes, one per media kind, nested in an otherwise empty
 * holder class. Each property binds to the same-named JSON key. Image, Video and Audio share id,
 * holder, width, height and url; Video and Audio add a nullable thumb, and Audio adds a duration.
 */
package io.brasarel.sdk.data.db.tables

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Holder for the media types a post can carry.
 */
@Suppress("unused")
class PostTableMedia {

    /**
     * Width and height default to 16 and 9 when a Kotlin caller omits them.
     */
    data class Image(
        @JsonProperty("id") val id: Long,
        @JsonProperty("holder") val holder: String,
        @JsonProperty("width") val width: Int = 16,
        @JsonProperty("height") val height: Int = 9,
        @JsonProperty("url") val url: String
    )

    data class Video(
        @JsonProperty("id") val id: Long,
        @JsonProperty("holder") val holder: String,
        @JsonProperty("width") val width: Int = 16,
        @JsonProperty("height") val height: Int = 9,
        @JsonProperty("url") val url: String,
        @JsonProperty("thumb") val thumb: String?
    )

    data class Audio(
        @JsonProperty("id") val id: Long,
        @JsonProperty("holder") val holder: String,
        @JsonProperty("width") val width: Int = 16,
        @JsonProperty("height") val height: Int = 9,
        @JsonProperty("url") val url: String,
        @JsonProperty("thumb") val thumb: String?,
        @JsonProperty("duration") val duration: Long
    )

    data class Pdf(
        @JsonProperty("id") val id: Long,
        @JsonProperty("url") val url: String,
        @JsonProperty("name") val name: String?,
        @JsonProperty("link") val link: String?
    )
}
