/*
 * Records the tooltip as shown, both permanently and for this session, through TooltipManager;
 * only the Feed tooltip also makes the view model check popups.
 */
package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.tooltip.ui.Tooltip
import io.brasarel.tooltip.ui.TooltipManager

internal class TooltipShownAction(
    private val tooltip: Tooltip,
    private val fragment: MainFragment,
) : () -> Unit {
    override fun invoke() {
        TooltipManager.setTooltipIsShown(tooltip)
        TooltipManager.setTooltipShownInThisSession(true)
        if (tooltip == Tooltip.Feed) {
            fragment.vm.checkPopups()
        }
    }
}
