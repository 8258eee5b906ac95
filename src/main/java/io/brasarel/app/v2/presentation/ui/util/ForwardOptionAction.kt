/*
 * A no-argument callback that opens the forward sheet dialog for the item's card id, using the
 * activity's fragment manager, each time it is invoked.
 */
package io.brasarel.app.v2.presentation.ui.util

import androidx.fragment.app.FragmentActivity
import io.brasarel.app.v2.presentation.ui.forward.ForwardSheatDialog
import io.brasarel.sdk.model.TItem

internal class ForwardOptionAction(private val activity: FragmentActivity, val item: TItem) :
    () -> Unit {
    override fun invoke() {
        ForwardSheatDialog.show(
            activity.supportFragmentManager,
            item.cardId
        )
    }
}
