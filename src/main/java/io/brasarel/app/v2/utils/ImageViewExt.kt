package io.brasarel.app.v2.utils

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

/** Sizes this view of a ConstraintLayout by [width]:[height]; with either unknown it keeps no ratio. */
fun View.dimensionRatio(width: Int?, height: Int?) {
    updateLayoutParams<ConstraintLayout.LayoutParams> {
        dimensionRatio = if (width != null && height != null) "$width:$height" else null
    }
}

/** Loads into this view the image that [block] describes. */
fun ImageView.loadImage(block: ImRequest.() -> Unit) = ImRequest(this).apply(block).load()
