/*
 * Footer list cell: bind ignores its data, so the layout always shows as inflated.
 */
package io.brasarel.app.ui.adapter.indicators

import io.brasarel.app.databinding.ListItemFooterBinding
import io.brasarel.app.ui.adapter.NewsCell

class LoadingVH(private val binding: ListItemFooterBinding) : NewsCell(binding) {

	override fun bind(data: Any?) {}

}
