package io.brasarel.app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

/** A form field: the EditText that the layout puts in it, with its text as a String. */
class InputField(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val input: EditText get() = getChildAt(0) as EditText

    var text: String
        get() = input.text.toString()
        set(value) = input.setText(value)
}
