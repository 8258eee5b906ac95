/*
 * A singleton composable lambda that shows a toolbar title from the editor_option_edit_link string
 * resource. Its BoxScope receiver is unused. The body either emits ToolbarTitle between optional
 * trace events or skips its group.
 */
package io.brasarel.editor.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.brasarel.editor.ui.R
import io.brasarel.editor.ui.components.ToolbarTitle

internal object EditArticleScreenToolbarTitle : Function3<BoxScope, Composer, Int, Unit> {
  override fun invoke(
    centeredToolbar: BoxScope,
    composer: Composer,
    changed: Int,
  ) {
    // Recompose unless the inputs are unchanged and the composer allows skipping
    if ((changed and 0x51) != 16 || !composer.skipping) {
      // Trace start and end are both gated on isTraceInProgress, so when tracing is on, each start
      // is paired with an end.
      if (isTraceInProgress()) {
        traceEventStart(
            11511613,
            changed,
            -1,
            "io.brasarel.editor.ui.screens.ComposableSingletons${'$'}EditArticleScreenKt.lambda-1.<anonymous> (EditArticleScreen.kt:65)"
        )
      }
      ToolbarTitle(R.string.editor_option_edit_link,composer,0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
      return
    }
    // Skipping keeps the title emitted earlier without calling ToolbarTitle again.
    composer.skipToGroupEnd()
  }
}
