/*
 * Sets up the launch buttons for a login-only start. "Get started" sends the primary button to the
 * delegate's launchLogin. The register button calls launchRegister and is shown only when
 * LaunchMode reports sign-up enabled at construction time.
 */
package io.brasarel.app.ui.login

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import io.kit.base.extentions.setVisible
import io.brasarel.app.R
import io.brasarel.app.configs.LaunchMode

class LoginOnlyLaunchLaunchController(
    primaryActionBtn: CircularProgressButton,
    registerActionBtn: CircularProgressButton,
    delegate: LaunchController.Delegate
) : LaunchController(primaryActionBtn, registerActionBtn, delegate) {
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
            setVisible(LaunchMode.isSignUpEnabled())
            setOnClickListener {

                delegate.launchRegister(this)
            }
        }
    }
}
