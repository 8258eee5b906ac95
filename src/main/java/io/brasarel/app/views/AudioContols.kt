package io.brasarel.app.views

import io.brasarel.app.media.AudioPlayer

/** A view that AudioPlayer keeps informed of the state of the audio it shows. */
interface AudioContols {
    fun isForThis(audioId: Long?): Boolean

    /** Returns true when the state changed. */
    fun setState(state: AudioPlayer.State): Boolean

    fun updateUi()
}
