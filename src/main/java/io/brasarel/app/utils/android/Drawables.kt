package io.brasarel.app.utils.android

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/** The drawable [id] as a bitmap, at its own size. */
fun getBitmapFromDrawable(context: Context, @DrawableRes id: Int): Bitmap =
    ContextCompat.getDrawable(context, id)!!.toBitmap()
