package com.evtaza.cycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder of one cell built by a [CellDelegate]; the delegate's attach and detach hooks are kept here.
 */
class CellVH(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    var onAttach: (CellVH, Any?) -> Unit = { _, _ -> }
    var onDetach: (CellVH, Any?) -> Unit = { _, _ -> }
}
