package io.brasarel.app.ui.adapter

/** The item of the loading footer at the end of a news list. */
object LoadingState
