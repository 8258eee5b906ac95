/*
 * An audio track passed between components as a Parcelable, carrying ids, optional display texts
 * and a required url.
 */
package io.brasarel.app.media

import android.os.Parcel
import android.os.Parcelable

/** The audio track that AudioPlayer hands to AudioPlayerService in its start intent. */
class Track(
        val id: Long,
        val storyId: Long,
        val channelId: Long,
        val title: String?,
        val subtitle: String?,
        val source: String?,
        val thumb: String?,
        val url: String
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel exactly, because a Parcel
     * stores values without field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(storyId)
        parcel.writeLong(channelId)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(source)
        parcel.writeString(thumb)
        parcel.writeString(url)
    }

    override fun describeContents() = 0

    override fun toString() = "Track(id=$id, title=$title, url=$url)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Track> {
            // url was written non-null, so the !! holds for parcels this class wrote. The four
            // nullable strings come back as null when they were written as null.
            override fun createFromParcel(parcel: Parcel) = Track(parcel.readLong(), parcel.readLong(), parcel.readLong(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Track>(size)
        }
    }
}
