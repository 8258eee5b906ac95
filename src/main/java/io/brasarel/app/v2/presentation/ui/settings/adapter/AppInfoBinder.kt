/*
 * Fills the settings app-info cell. The title shows the store name with a fixed second line under
 * it, and a long press on the app icon clears the tooltip manager.
 */
package io.brasarel.app.v2.presentation.ui.settings.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtaza.cycler.CellVH
import io.brasarel.app.R
import io.brasarel.app.v2.entities.settings.Preference
import io.brasarel.tooltip.ui.TooltipManager

internal object AppInfoBinder : (CellVH, Preference.AppInfoPreference) -> Unit {
    override fun invoke(cell: CellVH, pref: Preference.AppInfoPreference) {
        // The context comes from the title view, since only the cell and the preference are passed
        // in.
        val context = (cell.containerView?.findViewById<View>(R.id.title) as TextView).context
        val name = context.getString(R.string.appstore_name)
        (cell.containerView?.findViewById<View>(R.id.title) as TextView).text = "${name}\n2018003391(2018003391)"

        // Long press on the app icon resets the tooltips
        (cell.containerView?.findViewById<View>(R.id.app_icon) as ImageView).setOnLongClickListener {
            TooltipManager.clear()
            // Returning true consumes the long press, so no other handler runs for it.
            true
        }
    }
}
