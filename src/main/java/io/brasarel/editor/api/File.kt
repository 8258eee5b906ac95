/*
 * Defines the parcelable media the editor passes around. File has Video, Audio and Pdf kinds, and
 * Image stands alone; each is split into Local and Remote. Every concrete class writes its fields
 * in a fixed order in writeToParcel and rebuilds itself through a CREATOR that reads them back in
 * the same order. creator builds each CREATOR from a read lambda, and readUri turns the written
 * URI string back into a Uri.
 */
package io.brasarel.editor.api

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** A parcel creator from the function that reads one [T]. */
internal inline fun <reified T> creator(crossinline read: (Parcel) -> T) = object : Parcelable.Creator<T> {
    // Only hands the parcel to the given reader. The reified T lets arrayOfNulls build a typed
    // Array<T?> for newArray.
    override fun createFromParcel(parcel: Parcel): T = read(parcel)
    override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
}

/**
 * Pairs with writeString(uri.toString()) in every writeToParcel here.
 */
private fun Parcel.readUri(): Uri = Uri.parse(readString())

/** The media file of a post: picked on the device ([Local]) or already on the server ([Remote]). */
sealed class File : Parcelable {
    abstract val uri: Uri

    // None of these parcels carry file descriptors, so no content flags are reported.
    override fun describeContents(): Int = 0

    sealed class Video : File() {
        data class Local(override val uri: Uri, val duration: Long, val size: Long, val name: String) : Video() {
            override fun writeToParcel(p: Parcel, flags: Int) {
                // The order uri, duration, size, name must match the CREATOR's reads. Swapping
                // duration and size would still read two longs and quietly exchange their values.
                p.writeString(uri.toString()); p.writeLong(duration); p.writeLong(size); p.writeString(name)
            }
            companion object {
                /**
                 * The !! makes the name required: a null string at that place throws
                 * NullPointerException.
                 */
                @JvmField val CREATOR = creator { Local(it.readUri(), it.readLong(), it.readLong(), it.readString()!!) }
            }
        }

        data class Remote(override val uri: Uri, val duration: Long, val id: Long) : Video() {
            override fun writeToParcel(p: Parcel, flags: Int) {
                // Remote files carry the server id instead of size and name.
                p.writeString(uri.toString()); p.writeLong(duration); p.writeLong(id)
            }
            companion object {
                @JvmField val CREATOR = creator { Remote(it.readUri(), it.readLong(), it.readLong()) }
            }
        }
    }

    sealed class Audio : File() {
        data class Local(override val uri: Uri, val duration: Long, val size: Long, val name: String) : Audio() {
            override fun writeToParcel(p: Parcel, flags: Int) {
                p.writeString(uri.toString()); p.writeLong(duration); p.writeLong(size); p.writeString(name)
            }
            companion object {
                @JvmField val CREATOR = creator { Local(it.readUri(), it.readLong(), it.readLong(), it.readString()!!) }
            }
        }

        data class Remote(override val uri: Uri, val duration: Long, val id: Long) : Audio() {
            override fun writeToParcel(p: Parcel, flags: Int) {
                p.writeString(uri.toString()); p.writeLong(duration); p.writeLong(id)
            }
            companion object {
                @JvmField val CREATOR = creator { Remote(it.readUri(), it.readLong(), it.readLong()) }
            }
        }
    }

    sealed class Pdf : File() {
        data class Local(override val uri: Uri, val size: Long, val name: String) : Pdf() {
            override fun writeToParcel(p: Parcel, flags: Int) {
                // A PDF has no duration, so a local one writes only uri, size and name.
                p.writeString(uri.toString()); p.writeLong(size); p.writeString(name)
            }
            companion object {
                @JvmField val CREATOR = creator { Local(it.readUri(), it.readLong(), it.readString()!!) }
            }
        }

        data class Remote(override val uri: Uri, val id: Long) : Pdf() {
            override fun writeToParcel(p: Parcel, flags: Int) {
                // The smallest record: just the URI string and the server id.
                p.writeString(uri.toString()); p.writeLong(id)
            }
            companion object {
                @JvmField val CREATOR = creator { Remote(it.readUri(), it.readLong()) }
            }
        }
    }
}

/** A picture of a post: picked on the device ([Local]) or already on the server ([Remote]). */
sealed class Image : Parcelable {
    abstract val uri: Uri
    /**
     * Both sides feed ratio. 1920 by 1080 gives about 1.78, and 0 on either side gives 1.
     */
    abstract val width: Int
    abstract val height: Int

    /** Width over height; 1 when a side is unknown. */
    val ratio: Float get() = if (width > 0 && height > 0) width.toFloat() / height else 1f

    override fun describeContents(): Int = 0

    data class Local(override val uri: Uri, override val width: Int, override val height: Int, val size: Long, val name: String) : Image() {
        override fun writeToParcel(p: Parcel, flags: Int) {
            // Order uri, width, height, size, name, read back in the same order by the CREATOR
            // below.
            p.writeString(uri.toString()); p.writeInt(width); p.writeInt(height); p.writeLong(size); p.writeString(name)
        }
        companion object {
            @JvmField val CREATOR = creator { Local(it.readUri(), it.readInt(), it.readInt(), it.readLong(), it.readString()!!) }
        }
    }

    data class Remote(override val uri: Uri, override val width: Int, override val height: Int, val id: Long) : Image() {
        override fun writeToParcel(p: Parcel, flags: Int) {
            p.writeString(uri.toString()); p.writeInt(width); p.writeInt(height); p.writeLong(id)
        }
        companion object {
            @JvmField val CREATOR = creator { Remote(it.readUri(), it.readInt(), it.readInt(), it.readLong()) }
        }
    }
}
