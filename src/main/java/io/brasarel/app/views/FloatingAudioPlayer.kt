package io.brasarel.app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import io.brasarel.app.R
import io.brasarel.app.media.AudioPlayer

/** The audio post's player that floats over its detail screen: the app's player controls on a raised panel. */
class FloatingAudioPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val player = AudioPlayerView(context)

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_base_contrast))
        elevation = 8 * resources.displayMetrics.density
        addView(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setAudio(audio: AudioPlayer.Audio) {
        player.setAudio(audio)
        player.updateUi()
    }
}
