/*
 * A fragment that only inflates fragment_test and adds no behavior.
 */
package io.brasarel.app

import androidx.fragment.app.Fragment

class TestFragment : Fragment(R.layout.fragment_test) {

}
