package io.brasarel.editor.api

import kotlin.reflect.KClass

/**
 * Constrains drafts to their block type
 */
enum class DraftType(vararg blocks: Pair<KClass<out Block>, (Block) -> Boolean>) {
    /**
     * Used for: long text articles
     */
    Editorial(

            Block.Textual.SourceTextBlock::class to { _ -> true },
            Block.Textual.HeadlineTextBlock::class to { _ -> true },
            Block.Textual.SubHeadlineTextBlock::class to { _ -> true },
            Block.Textual.LongTextBlock::class to { _ -> true }

    ),
    /**
     * Used for: photo gallery
     */
    Gallery(

            Block.Textual.SourceTextBlock::class to { _ -> true },
            Block.Textual.HeadlineTextBlock::class to { _ -> true },
            Block.Textual.SubHeadlineTextBlock::class to { _ -> true },
            Block.Textual.LongTextBlock::class to { _ -> true },
            Block.PictureBlock::class to { _ -> true }

    ),
    /**
     * Used for: video; the file block must hold a video
     */
    Video(

            Block.Textual.SourceTextBlock::class to { _ -> true },
            Block.Textual.HeadlineTextBlock::class to { _ -> true },
            Block.Textual.SubHeadlineTextBlock::class to { _ -> true },
            Block.Textual.LongTextBlock::class to { _ -> true },
            Block.FileBlock::class to { block -> (block as? Block.FileBlock)?.file is File.Video }

    ),
    /**
     * Used for: audio; the file block must hold an audio file
     */
    Audio(

            Block.Textual.SourceTextBlock::class to { _ -> true },
            Block.Textual.HeadlineTextBlock::class to { _ -> true },
            Block.Textual.SubHeadlineTextBlock::class to { _ -> true },
            Block.Textual.LongTextBlock::class to { _ -> true },
            Block.FileBlock::class to { block -> (block as? Block.FileBlock)?.file is File.Audio }

    ),
    /**
     * Used for: pdf; the file block must hold a pdf
     */
    Pdf(

            Block.Textual.SourceTextBlock::class to { _ -> true },
            Block.Textual.HeadlineTextBlock::class to { _ -> true },
            Block.Textual.SubHeadlineTextBlock::class to { _ -> true },
            Block.Textual.LongTextBlock::class to { _ -> true },
            Block.FileBlock::class to { block -> (block as? Block.FileBlock)?.file is File.Pdf }

    ),
    /**
     * Used for: editorial topic underway
     */
    Topic(
        Block.Textual.TopicTextBlock::class to { _ -> true }
    ),

    /**
     * Used for: external article reference
     */
    Article(
            Block.ArticleBlock::class to { _ -> true }

    ),

    /**
     * Social drafts accept only social blocks, with no condition on their content.
     */
    Social(
        Block.SocialBlock::class to { _ -> true }
    ),
    /**
     * None passes no pairs, so its blocks map is empty.
     */
    None
    /**
     * This semicolon is required because the enum declares members after its constants.
     */
    ;

    /**
     * This maps each allowed block class to a predicate the block must pass. With duplicate keys,
     * toMap keeps the last predicate. The file predicates use a safe cast, so a block that is not
     * a FileBlock gives null, fails the `is` check and is rejected instead of throwing.
     */
    val blocks = blocks.toMap()
}
