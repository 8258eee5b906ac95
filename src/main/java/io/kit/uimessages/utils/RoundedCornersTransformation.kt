/*
 * A Glide bitmap transformation that rounds the top pair, the bottom pair or all four corners with
 * one radius. equals, hashCode and the disk cache key all include radius, margin and corner type.
 * Glide therefore treats transformations that differ in any of the three as distinct results.
 */
package io.kit.uimessages.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds the corners of an image by [radius] px, all of them or the top or bottom pair; no corner type rounds none. */
class RoundedCornersTransformation(private val radius: Int, private val margin: Int, private val cornerType: CornerType?) :
    BitmapTransformation() {

    enum class CornerType { ALL, TOP, BOTTOM }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val r = radius.toFloat()
        // A null cornerType matches neither check here or on the next line, so both radii are 0.
        val top = if (cornerType == CornerType.ALL || cornerType == CornerType.TOP) r else 0f
        val bottom = if (cornerType == CornerType.ALL || cornerType == CornerType.BOTTOM) r else 0f
        // The radii go top-left, top-right, bottom-right, bottom-left; TOP with radius 12 gives
        // 12, 12, 0, 0.
        return TransformationUtils.roundedCorners(pool, toTransform, top, top, bottom, bottom)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("RoundedCorners($radius,$margin,$cornerType)".toByteArray())
    }

    override fun equals(other: Any?) = other is RoundedCornersTransformation &&
        other.radius == radius && other.margin == margin && other.cornerType == cornerType

    /**
     * A null corner type adds 0, because Kotlin's hashCode on a null value returns 0.
     */
    override fun hashCode() = (radius * 31 + margin) * 31 + cornerType.hashCode()
}
