/*
 * Carries the abuse report dialog's two navigation arguments, a target string and a numeric id,
 * and converts them to and from a Bundle or a SavedStateHandle under the keys "target" and
 * "target_id". The to-methods write both keys, and the from-methods read the same keys back. The
 * from-methods throw IllegalArgumentException when a key is absent or the target is null, so
 * writers and readers must agree on the key strings.
 */
package io.brasarel.abuse_reports.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AbuseReportDialogArgs(

    val target: String,

    val targetId: Long

) : NavArgs {

    /**
     * For example, target "post" with targetId 42 gives a Bundle holding target="post" and
     * target_id=42L, which fromBundle turns back into an equal instance.
     */
    fun toBundle(): Bundle {

        return Bundle().apply {

            putString("target", target)

            putLong("target_id", targetId)

        }

    }

    fun toSavedStateHandle(): SavedStateHandle {

        return SavedStateHandle().apply {

            set("target", target)

            set("target_id", targetId)

        }

    }

    companion object {

        @JvmStatic

        fun fromBundle(bundle: Bundle): AbuseReportDialogArgs {

            bundle.classLoader = AbuseReportDialogArgs::class.java.classLoader

            val target = if (bundle.containsKey("target")) {

                bundle.getString("target") ?: throw IllegalArgumentException("Argument \"target\" is marked as non-null but was passed a null value.")

            } else {

                throw IllegalArgumentException("Required argument \"target\" is missing and does not have an android:defaultValue")

            }

            // The containsKey check is needed because getLong quietly returns 0 for a missing key,
            // so without it an absent id would read as 0.
            val targetId = if (bundle.containsKey("target_id")) {

                bundle.getLong("target_id")

            } else {

                throw IllegalArgumentException("Required argument \"target_id\" is missing and does not have an android:defaultValue")

            }

            return AbuseReportDialogArgs(target, targetId)

        }

        @JvmStatic

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AbuseReportDialogArgs {

            val target = if (savedStateHandle.contains("target")) {

                savedStateHandle.get<String?>("target") ?: throw IllegalArgumentException("Argument \"target\" is marked as non-null but was passed a null value")

            } else {

                throw IllegalArgumentException("Required argument \"target\" is missing and does not have an android:defaultValue")

            }

            // Unlike the Bundle path, a key that is present but holds null fails here, because the
            // nullable get is checked with the elvis throw.
            val targetId = if (savedStateHandle.contains("target_id")) {

                savedStateHandle.get<Long?>("target_id") ?: throw IllegalArgumentException("Argument \"target_id\" of type long does not support null values")

            } else {

                throw IllegalArgumentException("Required argument \"target_id\" is missing and does not have an android:defaultValue")

            }

            return AbuseReportDialogArgs(target, targetId)

        }

    }

}
