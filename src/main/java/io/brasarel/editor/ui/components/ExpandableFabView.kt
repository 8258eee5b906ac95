/*
 * An Android view that stacks one hidden button per FabMenu entry above a main add button in a
 * vertical LinearLayout. The expanded state is not stored; it is read from the visibility of the
 * menu buttons, which expand() and collapse() always set together.
 */
package io.brasarel.editor.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import io.brasarel.editor.ui.R

/**
 * The add button of a story: a tap opens the [FabMenu] choices above it, a choice closes them and is handed to
 * [setOnSelected]'s listener; a second tap on the button closes them too.
 */
class ExpandableFabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * This is a no-op until setOnSelected is called, so earlier choices are dropped.
     */
    private var onSelected: (FabMenu) -> Unit = {}

    /**
     * The buttons are created in FabMenu's declared order; each carries its entry as its tag.
     */
    private val items = FabMenu.values().map { item ->
        button(item.title).apply {
            tag = item
            isVisible = false
            // The menu closes before the listener runs, so the listener sees the view collapsed.
            setOnClickListener {
                collapse()
                onSelected(item)
            }
        }
    }

    private val main = button(R.string.editor_fab_add).apply {
        setOnClickListener { if (isExpanded) collapse() else expand() }
    }

    /**
     * The first item stands for all of them, because the buttons' visibility only changes
     * together.
     */
    val isExpanded: Boolean get() = items.first().isVisible

    init {
        orientation = VERTICAL
        // The items are added before main, so the choices sit above the add button.
        gravity = Gravity.END
        (items + main).forEach { addView(it) }
    }

    private fun button(title: Int) = ExtendedFloatingActionButton(context).apply {
        setText(title)
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // The margin spaces each button from the one above it.
            topMargin = resources.getDimensionPixelSize(R.dimen.editor_fab_spacing)
        }
    }

    fun setOnSelected(listener: (FabMenu) -> Unit) {
        onSelected = listener
    }

    fun expand() {
        items.forEach { it.isVisible = true }
    }

    fun collapse() {
        items.forEach { it.isVisible = false }
    }

    fun show() {
        isVisible = true
    }

    fun hide() {
        // The menu collapses first, so the next show() starts closed.
        collapse()
        isVisible = false
    }
}
