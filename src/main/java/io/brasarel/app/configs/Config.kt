package io.brasarel.app.configs

/** The app's feature switches, and what this build lets users do. */
object Config {
    /** The Pinned tab offers its add button to those who may post in the pinned story. */
    const val PINNED_ADD_BUTTON = true

    /** A profile field, and whether users may edit it. */
    class Field(val editable: Boolean)

    /** The profile fields beyond the name and the photo. */
    object Profile {
        val Facebook = Field(true)
        val Instagram = Field(true)
        val Youtube = Field(false)
        val Tiktok = Field(false)
        val Twitter = Field(true)
        val Snapchat = Field(false)
        val LinkedIn = Field(true)
        val Phone = Field(true)
        val Bio = Field(true)
        val Position = Field(true)
        val Department = Field(true)
        val Location = Field(true)
    }
}
