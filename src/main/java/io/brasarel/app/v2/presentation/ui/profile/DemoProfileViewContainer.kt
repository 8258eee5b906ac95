package io.brasarel.app.v2.presentation.ui.profile

import androidx.core.view.isVisible
import io.brasarel.app.databinding.IncludeDemoProfileViewBinding

/** The block a demo user sees in place of a profile, with the button that leads to registering. */
class DemoProfileViewContainer(private val binding: IncludeDemoProfileViewBinding) {

    var isVisible: Boolean
        get() = binding.root.isVisible
        set(value) {
            binding.root.isVisible = value
        }
}
