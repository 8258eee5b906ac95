/*
 * A fragment with no view that opens the system content picker, limited to images and videos, and
 * hands the chosen item to a callback. Builder adds it to the activity with commitNow. onCreate
 * then starts the picker, and onActivityResult turns the answer into Result.Success or
 * Result.Cancel. Last, the fragment removes itself.
 */
package io.brasarel.media_picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Picks a picture or a video with the device's document picker and hands it back. */
class MediaPicker private constructor(private val callback: (Result) -> Unit) : Fragment() {

    /**
     * When the framework recreates the fragment, it uses this constructor, so the recreated picker
     * sends its answer to a callback that does nothing.
     */
    constructor() : this({})

    sealed class Result {
        class Success(val uris: List<Uri>) : Result()
        object Cancel : Result()
    }

    class Builder(private val activity: FragmentActivity) {
        private var callback: (Result) -> Unit = {}

        fun setCallback(callback: (Result) -> Unit) = apply { this.callback = callback }

        fun show() {
            activity.supportFragmentManager.beginTransaction().add(MediaPicker(callback), TAG).commitNow()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // On a restored instance the picker was already started, so it is not opened a second
        // time.
        if (savedInstanceState != null) return
        @Suppress("DEPRECATION")
        startActivityForResult(
            Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*")),
            REQUEST,
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        // An answer of RESULT_OK that carries no URI is reported as Cancel, and Success holds the
        // one picked URI.
        callback(if (resultCode == Activity.RESULT_OK && uri != null) Result.Success(listOf(uri)) else Result.Cancel)
        // This is a plain commit, so the removal runs after this method returns.
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    private companion object {
        const val TAG = "MediaPicker"
        const val REQUEST = 4107
    }
}
