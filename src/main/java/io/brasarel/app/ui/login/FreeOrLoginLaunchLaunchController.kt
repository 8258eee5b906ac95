/*
 * Wires the launch screen's two buttons for a login-based start. The same buttons and delegate
 * also go to the base LaunchController. Each click hands the clicked button to the matching
 * delegate call.
 */
package io.brasarel.app.ui.login

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import io.kit.base.extentions.setVisible
import io.brasarel.app.R
import io.brasarel.app.configs.LaunchMode

class FreeOrLoginLaunchLaunchController(
    primaryActionBtn: CircularProgressButton,
    registerActionBtn: CircularProgressButton,
    delegate: LaunchController.Delegate
) : LaunchController(primaryActionBtn, registerActionBtn, delegate) {
    /*launch login screen; sign-up is only offered if sign-up is enabled*/
    init {
        with(primaryActionBtn) {
            setText(R.string.action_get_started)
            setVisible(true)
            setOnClickListener {

                delegate.launchLogin(this)
            }
        }
        with(registerActionBtn) {
            setText(R.string.action_register)
            // Sign-up is checked once, while the controller is built. A later change to LaunchMode
            // does not show or hide the button until a new controller is created.
            setVisible(LaunchMode.isSignUpEnabled())
            setOnClickListener {

                delegate.launchRegister(this)
            }
        }
    }
}
