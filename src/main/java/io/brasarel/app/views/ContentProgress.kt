package io.brasarel.app.views

/**
 * A view that shows how far content has loaded.
 */
interface ContentProgress {
    fun setMax(max: Float)
    fun setProgress(progress: Float)
}
