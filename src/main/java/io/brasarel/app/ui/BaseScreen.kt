package io.brasarel.app.ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** A screen that shows [layoutId]. */
open class BaseScreen(@LayoutRes layoutId: Int) : Fragment(layoutId)
