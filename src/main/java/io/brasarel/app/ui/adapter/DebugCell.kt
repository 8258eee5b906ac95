/*
 * Feed cell that shows any bound item as pretty-printed text, or [null] when nothing is bound.
 */
package io.brasarel.app.ui.adapter

import io.brasarel.app.databinding.CardDebugBinding
import io.brasarel.sdk.pretty

class DebugCell(
    private val binding: CardDebugBinding
) : NewsCell(binding) {

    override fun bind(data: Any?) {
        binding.text.text = data?.pretty() ?: "[null]"
    }

}
