package io.brasarel.editor.ui.content

import androidx.annotation.StringRes
import io.brasarel.editor.api.Block
import io.brasarel.editor.api.File
import io.brasarel.editor.api.Image
import io.brasarel.editor.ui.R

/** What the bottom toolbar can add to a draft, with a block of the kind it adds (none for the scheduling). */
enum class DraftField(@StringRes val title: Int, val sample: Block?) {
    AddHeadline(R.string.editor_add_headline, Block.Textual.HeadlineTextBlock()),
    AddSubheading(R.string.editor_add_subheading, Block.Textual.SubHeadlineTextBlock()),
    AddSource(R.string.editor_add_source, Block.Textual.SourceTextBlock()),
    AddImage(R.string.editor_add_image, Block.PictureBlock(Image.Remote(android.net.Uri.EMPTY, 0, 0, 0), position = 0)),
    AddVideo(R.string.editor_add_video, Block.FileBlock(File.Video.Remote(android.net.Uri.EMPTY, 0, 0))),
    AddAudio(R.string.editor_add_audio, Block.FileBlock(File.Audio.Remote(android.net.Uri.EMPTY, 0, 0))),
    AddPdf(R.string.editor_add_pdf, Block.FileBlock(File.Pdf.Remote(android.net.Uri.EMPTY, 0))),
    AddSchedule(R.string.editor_add_schedule, null),
}
