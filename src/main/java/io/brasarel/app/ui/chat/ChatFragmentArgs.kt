/*
 * Holds the chat screen's one required argument, chatId, and converts it to and from a Bundle or a
 * SavedStateHandle under the key "chatId". Both from methods throw IllegalArgumentException when
 * the key is absent instead of using a default.
 */
package io.brasarel.app.ui.chat

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChatFragmentArgs(
  val chatId: Long
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("chatId", this.chatId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("chatId", this.chatId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChatFragmentArgs {
      bundle.setClassLoader(ChatFragmentArgs::class.java.classLoader)
      val __chatId : Long
      // The key is checked first because getLong returns 0 for a missing key, which would look the
      // same as a real id of 0.
      if (bundle.containsKey("chatId")) {
        __chatId = bundle.getLong("chatId")
      } else {
        throw IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue")
      }
      return ChatFragmentArgs(__chatId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatFragmentArgs {
      val __chatId : Long?
      if (savedStateHandle.contains("chatId")) {
        __chatId = savedStateHandle["chatId"]
        // A present key can still hold null, and a Long id cannot be null, so that case is
        // rejected on its own.
        if (__chatId == null) {
          throw IllegalArgumentException("Argument \"chatId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue")
      }
      return ChatFragmentArgs(__chatId)
    }
  }
}
