/*
 * Holds the launch arguments of the video player activity and converts them to and from a Bundle
 * or a SavedStateHandle. The write methods and the read factories use the same keys: camelCase for
 * the two URLs and snake_case for the three ids. A key renamed in one method must therefore change
 * in all four. Each read factory requires every key to be present and throws
 * IllegalArgumentException when one is missing. Both factories reject a null videoUrl, while
 * previewUrl may be null as long as its key exists.
 */
package io.brasarel.video_player

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VideoPlayerActivityArgs(
  val videoUrl: String,
  val previewUrl: String?,
  val postId: Long,
  val storyId: Long,
  val channelId: Long,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("videoUrl", this.videoUrl)
    // Stored even when null, because fromBundle requires the key to exist.
    result.putString("previewUrl", this.previewUrl)
    result.putLong("post_id", this.postId)
    result.putLong("story_id", this.storyId)
    result.putLong("channel_id", this.channelId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // Values are set directly, so previewUrl is stored under its key even when null, and
    // fromSavedStateHandle then finds it through contains.
    val result = SavedStateHandle()
    result.set("videoUrl", this.videoUrl)
    result.set("previewUrl", this.previewUrl)
    result.set("post_id", this.postId)
    result.set("story_id", this.storyId)
    result.set("channel_id", this.channelId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoPlayerActivityArgs {
      // Set before any value is read, so the bundle unparcels with this class's loader.
      bundle.classLoader = VideoPlayerActivityArgs::class.java.classLoader
      val __videoUrl : String?
      if (bundle.containsKey("videoUrl")) {
        __videoUrl = bundle.getString("videoUrl")
        if (__videoUrl == null) {
          throw IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"videoUrl\" is missing and does not have an android:defaultValue")
      }
      val __previewUrl : String?
      if (bundle.containsKey("previewUrl")) {
        __previewUrl = bundle.getString("previewUrl")
      } else {
        throw IllegalArgumentException("Required argument \"previewUrl\" is missing and does not have an android:defaultValue")
      }
      val __postId : Long
      if (bundle.containsKey("post_id")) {
        // Bundle.getLong returns 0 when the stored value is not a Long, so a wrong type yields 0
        // rather than an error.
        __postId = bundle.getLong("post_id")
      } else {
        throw IllegalArgumentException("Required argument \"post_id\" is missing and does not have an android:defaultValue")
      }
      val __storyId : Long
      if (bundle.containsKey("story_id")) {
        __storyId = bundle.getLong("story_id")
      } else {
        throw IllegalArgumentException("Required argument \"story_id\" is missing and does not have an android:defaultValue")
      }
      val __channelId : Long
      if (bundle.containsKey("channel_id")) {
        __channelId = bundle.getLong("channel_id")
      } else {
        throw IllegalArgumentException("Required argument \"channel_id\" is missing and does not have an android:defaultValue")
      }
      // Example: passing VideoPlayerActivityArgs("u", null, 1, 2, 3).toBundle() here yields an
      // equal object, because each key that toBundle writes is read back under the same name.
      return VideoPlayerActivityArgs(__videoUrl, __previewUrl, __postId,
          __storyId, __channelId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VideoPlayerActivityArgs {
      val __videoUrl : String?
      if (savedStateHandle.contains("videoUrl")) {
        __videoUrl = savedStateHandle["videoUrl"]
        if (__videoUrl == null) {
          throw IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"videoUrl\" is missing and does not have an android:defaultValue")
      }
      val __previewUrl : String?
      if (savedStateHandle.contains("previewUrl")) {
        __previewUrl = savedStateHandle["previewUrl"]
      } else {
        throw IllegalArgumentException("Required argument \"previewUrl\" is missing and does not have an android:defaultValue")
      }
      // Values come back boxed, so each id is read as a nullable Long and a stored null is
      // rejected explicitly. In fromBundle, by contrast, getLong can never yield null.
      val __postId : Long?
      if (savedStateHandle.contains("post_id")) {
        __postId = savedStateHandle["post_id"]
        if (__postId == null) {
          throw IllegalArgumentException("Argument \"post_id\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"post_id\" is missing and does not have an android:defaultValue")
      }
      val __storyId : Long?
      if (savedStateHandle.contains("story_id")) {
        __storyId = savedStateHandle["story_id"]
        if (__storyId == null) {
          throw IllegalArgumentException("Argument \"story_id\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"story_id\" is missing and does not have an android:defaultValue")
      }
      val __channelId : Long?
      if (savedStateHandle.contains("channel_id")) {
        __channelId = savedStateHandle["channel_id"]
        if (__channelId == null) {
          throw IllegalArgumentException("Argument \"channel_id\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"channel_id\" is missing and does not have an android:defaultValue")
      }
      return VideoPlayerActivityArgs(__videoUrl, __previewUrl, __postId,
          __storyId, __channelId)
    }
  }
}
