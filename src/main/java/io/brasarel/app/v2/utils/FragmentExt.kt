package io.brasarel.app.v2.utils

import android.app.Application
import androidx.fragment.app.Fragment

/** The Application of the activity this fragment is attached to. */
fun Fragment.requireApplication(): Application = requireActivity().application
