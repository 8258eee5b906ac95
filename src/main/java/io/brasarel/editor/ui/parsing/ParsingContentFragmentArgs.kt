/*
 * Holds the three navigation arguments of the parsing content screen (a Mode, an Args and a
 * publish flag) and converts them to and from a Bundle or a SavedStateHandle. Each writer has a
 * matching reader, and both use the keys "mode", "args" and "publish", so a value written by
 * toBundle is read back by fromBundle, and the same holds for toSavedStateHandle and
 * fromSavedStateHandle. Mode and Args are stored as Parcelable when their declared class
 * implements it, and as Serializable otherwise. Every reader rejects a missing key or a null value
 * with IllegalArgumentException, so all three arguments are required and none has a default.
 */
package io.brasarel.editor.ui.parsing

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.brasarel.editor.api.EditorDirections.Args
import io.brasarel.editor.api.EditorDirections.Mode
import java.io.Serializable

/**
 * As a data class, two instances with the same mode, args and publish compare equal, and all three
 * fields are read-only once the instance is built.
 */
public data class ParsingContentFragmentArgs(
  public val mode: Mode,
  public val args: Args,
  public val publish: Boolean,
) : NavArgs {
  /**
   * Builds a new Bundle under the keys "mode", "args" and "publish". fromBundle reads these exact
   * keys, so renaming a key here means renaming it there too.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The Parcelable check runs first, so a Mode that is both Parcelable and Serializable is
    // stored with putParcelable. The branch is chosen from the declared class, not from the
    // runtime instance.
    if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
      result.putParcelable("mode", this.mode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
      result.putSerializable("mode", this.mode as Serializable)
    } else {
      // This is reached only when Mode is neither Parcelable nor Serializable. Nothing is
      // returned, and the partly filled Bundle is dropped.
      throw UnsupportedOperationException(Mode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Args::class.java)) {
      result.putParcelable("args", this.args as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Args::class.java)) {
      result.putSerializable("args", this.args as Serializable)
    } else {
      throw UnsupportedOperationException(Args::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // publish is a primitive, so it needs no type check.
    result.putBoolean("publish", this.publish)
    return result
  }

  /**
   * Mirrors toBundle but writes into a new SavedStateHandle, with the same keys and the same
   * Parcelable-before-Serializable order.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
      result.set("mode", this.mode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
      result.set("mode", this.mode as Serializable)
    } else {
      throw UnsupportedOperationException(Mode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Args::class.java)) {
      result.set("args", this.args as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Args::class.java)) {
      result.set("args", this.args as Serializable)
    } else {
      throw UnsupportedOperationException(Args::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("publish", this.publish)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ParsingContentFragmentArgs {
      // Setting the class loader lets the Bundle unparcel Mode and Args classes from this app.
      // Without it, unmarshalling custom Parcelables can fail to find their classes.
      bundle.classLoader = ParsingContentFragmentArgs::class.java.classLoader
      val __mode : Mode?
      if (bundle.containsKey("mode")) {
        if (Parcelable::class.java.isAssignableFrom(Mode::class.java) ||
            Serializable::class.java.isAssignableFrom(Mode::class.java)) {
          // The value is cast to Mode?, so a stored null gets through the cast and is caught by
          // the check below. A stored value of another type makes the cast throw
          // ClassCastException.
          __mode = bundle.get("mode") as Mode?
        } else {
          throw UnsupportedOperationException(Mode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      val __args : Args?
      if (bundle.containsKey("args")) {
        if (Parcelable::class.java.isAssignableFrom(Args::class.java) ||
            Serializable::class.java.isAssignableFrom(Args::class.java)) {
          __args = bundle.get("args") as Args?
        } else {
          throw UnsupportedOperationException(Args::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__args == null) {
          throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
      }
      val __publish : kotlin.Boolean
      if (bundle.containsKey("publish")) {
        // containsKey is checked first because getBoolean returns false for an absent key, which
        // would hide a missing argument.
        __publish = bundle.getBoolean("publish")
      } else {
        throw IllegalArgumentException("Required argument \"publish\" is missing and does not have an android:defaultValue")
      }
      return ParsingContentFragmentArgs(__mode, __args, __publish)
    }

    /**
     * Follows the same rules and key order as fromBundle, but reads from a SavedStateHandle, so no
     * class loader is set.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ParsingContentFragmentArgs {
      val __mode : Mode?
      if (savedStateHandle.contains("mode")) {
        if (Parcelable::class.java.isAssignableFrom(Mode::class.java) ||
            Serializable::class.java.isAssignableFrom(Mode::class.java)) {
          // get is typed as Mode?, so a key that is present but holds null yields null here and is
          // rejected below.
          __mode = savedStateHandle.get<Mode?>("mode")
        } else {
          throw UnsupportedOperationException(Mode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      val __args : Args?
      if (savedStateHandle.contains("args")) {
        if (Parcelable::class.java.isAssignableFrom(Args::class.java) ||
            Serializable::class.java.isAssignableFrom(Args::class.java)) {
          __args = savedStateHandle.get<Args?>("args")
        } else {
          throw UnsupportedOperationException(Args::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__args == null) {
          throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
      }
      val __publish : kotlin.Boolean?
      if (savedStateHandle.contains("publish")) {
        // Unlike Bundle.getBoolean, the handle returns a nullable value, so a key stored with null
        // has to be rejected explicitly.
        __publish = savedStateHandle["publish"]
        if (__publish == null) {
          throw IllegalArgumentException("Argument \"publish\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"publish\" is missing and does not have an android:defaultValue")
      }
      // After the null checks, __mode, __args and __publish are smart-cast to their non-null types
      // for the constructor.
      return ParsingContentFragmentArgs(__mode, __args, __publish)
    }
  }
}
