/*
 * Nav options block that pops the back stack up to the main destination; inclusive removes main
 * itself as well.
 */
package io.brasarel.app.v2.presentation.ui.main

import androidx.navigation.NavOptionsBuilder
import io.brasarel.app.R

internal class PopUpToMainAction : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.apply {
            popUpTo(R.id.main) {
                inclusive = true
            }
        }
    }
}
