package io.brasarel.app.ui.story

/** The row after a story's posts that shows more are loading. */
object BottomProgressBar
