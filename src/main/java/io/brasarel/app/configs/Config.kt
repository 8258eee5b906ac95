package io.brasarel.app.configs

/** What this build lets users do. */
object Config {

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
