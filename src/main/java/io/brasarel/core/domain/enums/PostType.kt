package io.brasarel.core.domain.enums

/** The kinds of posts a user's posts can be filtered by; [rawValue] is the server's name of the kind. */
enum class PostType(val rawValue: String) {
    Article("article"),
    Social("social"),
    RichText("rich_text"),
    Text("text"),
    Gallery("gallery"),
    Video("video"),
    Audio("audio"),
    Pdf("pdf"),
    Thread("thread"),
}
