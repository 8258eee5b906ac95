package io.brasarel.editor.ui.utils

import io.brasarel.editor.api.Block
import io.brasarel.editor.api.DraftType
import io.brasarel.editor.api.type
import io.brasarel.editor.ui.content.DraftField

/**
 * The fields that can be added to the draft: those whose block the draft does not hold yet (pictures: any number) and
 * that keep the draft of a type. Scheduling is always offered.
 */
fun availableFields(blocks: List<Block>): List<DraftField> = DraftField.values().filter { field ->
    val sample = field.sample ?: return@filter true
    (sample is Block.PictureBlock || blocks.none { it::class == sample::class }) && type(blocks + sample) != DraftType.None
}
