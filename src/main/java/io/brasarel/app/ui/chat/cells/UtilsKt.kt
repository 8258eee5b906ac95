/*
 * Shows a message's reaction row. bind fills each of the six smile slots through set, then hides
 * the whole row when all counts add up to zero. In set, each slot shows its icon only for a
 * positive count and shows the number only when expanded and above one. Collapsed slots get a
 * negative left margin so they overlap.
 */
package io.brasarel.app.ui.chat.cells

import android.widget.LinearLayout
import androidx.core.view.isVisible
import io.brasarel.app.R
import io.brasarel.app.databinding.IncludeMessageSmileBinding
import io.brasarel.app.databinding.IncludeMessageSmilesBinding
import io.brasarel.app.utils.android.getDpI

fun IncludeMessageSmilesBinding.bind(likeCount: Int, loveCount: Int, hahaCount: Int, wowCount: Int, cryCount: Int, angryCount: Int, expanded: Boolean) {
    like.set(R.drawable.msg_emoji_like, likeCount, expanded)

    love.set(R.drawable.msg_emoji_love, loveCount, expanded)

    haha.set(R.drawable.msg_emoji_haha, hahaCount, expanded)

    wow.set(R.drawable.msg_emoji_wow, wowCount, expanded)

    // The cry count is shown with the msg_emoji_sorry drawable.
    cry.set(R.drawable.msg_emoji_sorry, cryCount, expanded)

    angry.set(R.drawable.msg_emoji_angry, angryCount, expanded)

    root.isVisible = (likeCount + loveCount + hahaCount + wowCount + cryCount + angryCount > 0)
}

private fun IncludeMessageSmileBinding.set(icon: Int, count: Int, expanded: Boolean) {
    smile.setImageResource(icon)
    this.count.text = count.toString()
    // A count of 1 shows only the icon. A count of 3 shows "3" only when expanded.
    this.count.isVisible = count > 1 && expanded
    root.isVisible = count > 0

    // Collapsed smiles overlap each other slightly
    (root.layoutParams as LinearLayout.LayoutParams).let {
        it.leftMargin = if (expanded) 0.getDpI() else (-4).getDpI()
    }
}
