/*
 * A singleton composable lambda for a lazy list item that renders a GroupRow header with the
 * localized editor_section_your_channels text. The LazyItemScope receiver is unused. The body
 * either emits the row between optional trace events or skips its group.
 */
package io.brasarel.editor.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import io.brasarel.editor.ui.R

internal object PostTargetDialogSectionYourChannels : Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    itemScope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // Recompose unless the inputs are unchanged and the composer allows skipping
    if ((changed and 0x51) != 16 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            -1043679856,
            changed,
            -1,
            "io.brasarel.editor.ui.screens.ComposableSingletons${'$'}PostTargetDialogKt.lambda-1.<anonymous> (PostTargetDialog.kt:252)"
        )
      }
      // The label is resolved with stringResource on the same composer before it is passed to
      // GroupRow.
      GroupRow(
          stringResource(R.string.editor_section_your_channels,composer,0),
          composer,
          0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
      return
    }
    // Skipping reuses the row emitted earlier without resolving the string again.
    composer.skipToGroupEnd()
  }
}
