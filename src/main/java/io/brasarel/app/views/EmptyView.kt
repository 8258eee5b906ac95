/*
 * Placeholder showing an icon, a title and a description, all read from layout attributes at
 * construction. The setters can replace these later using resource ids. Missing text attributes
 * become empty strings. A missing icon is hidden in init, and the setters never change that
 * visibility.
 */
package io.brasarel.app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import io.brasarel.app.R
import io.brasarel.app.utils.visible

class EmptyView @JvmOverloads constructor(context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

    private val mIcon: ImageView
    private val mTitle: TextView
    private val mDescription: TextView

    init {
        inflate(context, R.layout.view_empty, this)

        mIcon = findViewById(R.id.emptyViewIcon)
        mTitle = findViewById(R.id.emptyViewTitle)
        mDescription = findViewById(R.id.emptyViewDescription)

        // The attribute array must be recycled once read, so the reads sit inside try/finally.
        val styledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.EmptyView, 0, 0)
        try {
            mIcon.setImageDrawable(styledAttributes.getDrawable(R.styleable.EmptyView_empty_icon))
            mTitle.text = styledAttributes.getString(R.styleable.EmptyView_empty_title).orEmpty()
            mDescription.text = styledAttributes.getString(R.styleable.EmptyView_empty_description).orEmpty()

            // The icon is hidden only here. If it was hidden because no drawable was given, a
            // later setIcon changes the image but leaves it hidden.
            if (mIcon.drawable == null) mIcon.visible(false)
        } finally {
            styledAttributes.recycle()
        }
    }

    fun setIcon(@DrawableRes drawable: Int) {
        mIcon.setImageResource(drawable)
    }

    fun setTitle(@StringRes title: Int) {
        mTitle.setText(title)
    }

    fun setDescription(@StringRes description: Int) {
        mDescription.setText(description)
    }
}
