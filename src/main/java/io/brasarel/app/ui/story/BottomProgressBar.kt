package io.brasarel.app.ui.story

import io.brasarel.app.ui.adapter.LoadingState

/** The row after a story's posts that shows more are loading: the news list's loading footer. */
typealias BottomProgressBar = LoadingState
