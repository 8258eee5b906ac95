/*
 * Checks three draft rules against fixed blocks: type() picks the draft's type, isValidPost()
 * decides whether it can be published, and availableFields() lists the editor fields that may
 * still be added. type and isValidPost are called unqualified because they live in this test's
 * package. One Uri is shared by every local and remote media block.
 */
package io.brasarel.editor.api

import android.net.Uri
import io.brasarel.editor.ui.content.DraftField
import io.brasarel.editor.ui.utils.availableFields
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which type a draft is, whether it can be published, and what can still be added to it. */
@RunWith(RobolectricTestRunner::class)
class DraftRulesTest {
    private val uri = Uri.parse("content://media/1")
    private val text = Block.Textual.LongTextBlock("Some words")
    private val headline = Block.Textual.HeadlineTextBlock("A title")
    /**
     * A local picture at position 0, reused by the gallery, validity and field cases.
     */
    private val picture = Block.PictureBlock(Image.Local(uri, 4, 3, 10, "a.png"), position = 0)
    private fun file(f: File) = Block.FileBlock(f)

    @Test
    fun theDraftTakesTheFirstTypeThatAllowsAllItsBlocks() {
        // A headline with text gives Editorial, listed first, before Gallery takes text with a
        // picture.
        assertEquals(DraftType.Editorial, type(listOf(headline, text)))
        assertEquals(DraftType.Gallery, type(listOf(text, picture)))
        assertEquals(DraftType.Video, type(listOf(text, file(File.Video.Local(uri, 1, 1, "v.mp4")))))
        assertEquals(DraftType.Audio, type(listOf(file(File.Audio.Remote(uri, 1, 2)))))
        assertEquals(DraftType.Pdf, type(listOf(text, file(File.Pdf.Local(uri, 1, "a.pdf")))))
        assertEquals(DraftType.Topic, type(listOf(Block.Textual.TopicTextBlock("Names?"))))
        assertEquals(DraftType.Article, type(listOf(Block.ArticleBlock(url = "https://a.example"))))
        // Blocks that no one type allows together
        assertEquals(DraftType.None, type(listOf(picture, file(File.Pdf.Local(uri, 1, "a.pdf")))))
        assertEquals(DraftType.None, type(listOf(headline, Block.Textual.TopicTextBlock("Names?"))))
    }

    @Test
    fun aPostIsValidWhenItsTypeHoldsWhatItIsAbout() {
        assertTrue(isValidPost(listOf(text)))
        // Text made only of spaces does not count, even with a headline.
        assertFalse(isValidPost(listOf(Block.Textual.LongTextBlock("  "), headline)))
        // An empty text is fine when a picture carries the post.
        assertTrue(isValidPost(listOf(Block.Textual.LongTextBlock(""), picture)))
        assertFalse(isValidPost(listOf(Block.Textual.TopicTextBlock(""))))
        assertFalse(isValidPost(listOf(Block.ArticleBlock(url = ""))))
        // A draft of type None is never valid.
        assertFalse(isValidPost(listOf(picture, file(File.Pdf.Local(uri, 1, "a.pdf")))))
    }

    @Test
    fun onlyFieldsThatKeepTheDraftOfATypeCanBeAdded() {
        // A plain text draft still fits every type, so every DraftField can be added, in declared
        // order.
        assertEquals(DraftField.values().toList(), availableFields(listOf(text)))
        // A headline is there already; a gallery takes more pictures but no file
        assertEquals(listOf(DraftField.AddSubheading, DraftField.AddSource, DraftField.AddImage, DraftField.AddSchedule),
            availableFields(listOf(headline, text, picture)))
        assertEquals(listOf(DraftField.AddHeadline, DraftField.AddSubheading, DraftField.AddSource, DraftField.AddSchedule),
            availableFields(listOf(text, file(File.Video.Local(uri, 1, 1, "v.mp4")))))
        // A topic draft allows nothing but scheduling.
        assertEquals(listOf(DraftField.AddSchedule), availableFields(listOf(Block.Textual.TopicTextBlock("Names?"))))
    }
}
