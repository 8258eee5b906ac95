package io.brasarel.app.configs

/** The app's feature switches. */
object Config {
    /** The Pinned tab offers its add button to those who may post in the pinned story. */
    const val PINNED_ADD_BUTTON = true
}
