/*
 * Lists three popup menu entries, each holding the drawable, string and color resource IDs that
 * the PopupMenuItem interface asks for.
 */
package io.brasarel.editor.ui.content.blocks.social

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.brasarel.editor.ui.R
import io.brasarel.editor.ui.components.popup_menu.PopupMenuItem

enum class SocialBlockImageOptions(
    @DrawableRes override val icon: Int,
    @StringRes override val title: Int,
    @ColorRes override val color: Int,
) : PopupMenuItem {
    /**
     * Delete is the only entry with the red menu color; the others use the plain menu text color.
     */
    Delete(
        R.drawable.ic_editor_option_delete,
        R.string.editor_option_delete,
        R.color.editor_menu_red
    ),
    Replace(
        R.drawable.ic_editor_option_replace,
        R.string.editor_option_replace,
        R.color.editor_menu_text
    ),

    Copyright(
        R.drawable.ic_editor_option_add_copyright,
        R.string.editor_option_link_preview_copyright,
        R.color.editor_menu_text
    )
}
