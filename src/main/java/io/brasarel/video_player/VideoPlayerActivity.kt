/*
 * Hosts a single video screen built from navigation arguments, reporting watch time and adapting
 * orientation to full-screen changes. onCreate sets the source and then registers callbacks. Each
 * pause or stop reports the seconds since the last start, together with the post, story and
 * channel ids.
 */
package io.brasarel.video_player

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.navArgs
import io.brasarel.video_player.databinding.LibVpActivityVideoPlayerBinding
import org.koin.android.ext.android.inject

class VideoPlayerActivity : AppCompatActivity() {

    private val args: VideoPlayerActivityArgs by navArgs()
    private val trackPlayback: TrackVideoPlayback by inject()

    private lateinit var binding: LibVpActivityVideoPlayerBinding

    /**
     * Set at construction, so a stop reported before any start is measured from when the activity
     * was created.
     */
    private var startTime: Long = System.currentTimeMillis()

    private fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) startTime = System.currentTimeMillis()
        else if (!isPlaying) {
            val now = System.currentTimeMillis()
            // Integer division drops partial seconds: 2999 ms gives 2.
            val watching = ((now - startTime) / 1000)
            trackPlayback(args.postId, args.storyId, args.channelId, watching)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("VideoPlayerActivity", "onCreate() called with: savedInstanceState = $savedInstanceState")
        super.onCreate(savedInstanceState)
        binding = LibVpActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.videoView.setVideoSource(
            VideoSource(
                args.videoUrl,
                previewUrl = args.previewUrl,
            ),
            true,
        )
        binding.videoView.setOnIsPlayingChanged(::onIsPlayingChanged)
        binding.videoView.setOnFullScreenModeChange { fullscreen ->
            requestedOrientation =
                if (fullscreen) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else {
                    // Outside full screen, the portrait_only resource chooses between sensor
                    // portrait and free sensor rotation.
                    if (resources.getBoolean(R.bool.portrait_only)) ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    else ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
        }
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }
}
