/*
 * Sets up the launch screen's two buttons for a demo-only start: the primary button reads "get
 * started" and hands itself to the delegate's launchDemo when clicked. The register button is
 * labelled but hidden.
 */
package io.brasarel.app.ui.login

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import io.kit.base.extentions.setVisible
import io.brasarel.app.R

class FreeOnlyLaunchLaunchController(
    primaryActionBtn: CircularProgressButton,
    registerActionBtn: CircularProgressButton,
    delegate: LaunchController.Delegate
) : LaunchController(primaryActionBtn, registerActionBtn, delegate) {
    init {
        with(primaryActionBtn) {
            setText(R.string.action_get_started)
            setVisible(true)
            setOnClickListener {

                delegate.launchDemo(this)
            }
        }
        with(registerActionBtn) {
            setText(R.string.action_register)
            // Hidden from construction on. Nothing in this controller makes it visible again.
            setVisible(false)
            setOnClickListener {
            }
        }
    }
}
