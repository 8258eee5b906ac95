package io.brasarel.editor.api

/** The first type, in [DraftType]'s order, that allows every block of the draft; [DraftType.None] when none does. */
fun type(blocks: List<Block>): DraftType = DraftType.values().firstOrNull { type ->
    type != DraftType.None && blocks.all { block -> type.blocks[block::class]?.invoke(block) == true }
} ?: DraftType.None

/** Whether the draft can be published: it is of a type and holds what that type is about. */
fun isValidPost(blocks: List<Block>): Boolean = when (type(blocks)) {
    DraftType.None -> false
    DraftType.Editorial -> blocks.any { it is Block.Textual.LongTextBlock && it.text.isNotBlank() }
    DraftType.Gallery -> blocks.any { it is Block.PictureBlock }
    DraftType.Video, DraftType.Audio, DraftType.Pdf -> blocks.any { it is Block.FileBlock }
    DraftType.Topic -> blocks.any { it is Block.Textual.TopicTextBlock && it.text.isNotBlank() }
    DraftType.Article -> blocks.any { it is Block.ArticleBlock && it.url.isNotBlank() }
    DraftType.Social -> blocks.any { it is Block.SocialBlock && it.url.isNotBlank() }
}
