/*
 * Pairs an AbuseReason with the string resource that describes it, and makes the pair Parcelable
 * by hand so it can travel in a Bundle or Intent.
 */
package io.brasarel.abuse_reports.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import io.brasarel.abuse_reports.domain.entity.AbuseReason

data class AbuseReportReason(
    val reason: AbuseReason,
    @StringRes
    val description: Int,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is written by its name, so a parcel can only be read back while a constant with
        // exactly that name exists.
        parcel.writeString(reason.name)
        parcel.writeInt(description)
    }

    override fun describeContents(): Int = 0

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AbuseReportReason> = object : Parcelable.Creator<AbuseReportReason> {
            // Fields are read in the same order writeToParcel wrote them. valueOf throws if the
            // name is unknown.
            override fun createFromParcel(parcel: Parcel) = AbuseReportReason(
                reason = AbuseReason.valueOf(parcel.readString()!!),
                description = parcel.readInt(),
            )

            override fun newArray(size: Int): Array<AbuseReportReason?> = arrayOfNulls(size)
        }
    }
}
