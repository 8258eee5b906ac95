package io.kit.base.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.content.res.Resources

/** An image of [name]'s first letter on a square of a colour taken from the name, for people with no picture. */
fun textImage(name: String): Drawable {
    val size = 96
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.HSVToColor(floatArrayOf((name.hashCode() and 0x7fffffff) % 360f, 0.5f, 0.7f)))
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = size / 2f; textAlign = Paint.Align.CENTER }
    canvas.drawText(name.take(1).uppercase(), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint)
    return BitmapDrawable(Resources.getSystem(), bitmap)
}
