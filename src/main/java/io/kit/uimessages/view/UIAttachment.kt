package io.kit.uimessages.view

import java.util.Date

class UIAttachment(
    val chatId: Long,
    val attachmentId: Long,
    val messageId: Long,
    /** short title */
    val title: String,
    val text: String,
    /** source name */
    val source: String,
    /** attachment headline */
    val headline: String,
    /** creation date */
    val created: Date,
    private val posted: Date,
    /** link */
    val url: String?,
    /** media, with src url`es */
    val media: UIMedia?,
    val author: UIAuthor?,
    /** attachment type */
    val type: Type
) {

    enum class Type {
        Article,
        Quote,
        Video,
        Image,
        Text,
        Story
    }

    /**
     * Inside UIAttachment, the simple name UIAuthor means this nested class, not the package-level
     * UIAuthor.
     */
    class UIAuthor(
        val name: String,
        val nickName: String,
        val image: String,
        val source: String
    )

    class UIMedia(
        /** media id */
        private val mediaId: Long,
        /** src */
        val src: String,
        /** thumbnail src */
        val thumbnail: String,
        /** width */
        val width: Int,
        /** height */
        val height: Int,
        /** copy right etc */
        private val copyright: String,
        /** type */
        private val type: Type
    ) {
        /**
         * Separate from UIAttachment.Type. Inside UIMedia, the type property resolves to this
         * enum.
         */
        enum class Type {
            Image,
            Video
        }
    }
}
