/*
 * Chooses between the demo and login flows from LaunchCounter's first-launch flag. The primary
 * button checks the flag when clicked. The register button's visibility is settled from the flag
 * and LaunchMode when the controller is built. The delegate receives the clicked button with each
 * launch request.
 */
package io.brasarel.app.ui.login

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import io.kit.base.extentions.setVisible
import io.brasarel.app.R
import io.brasarel.app.configs.LaunchCounter
import io.brasarel.app.configs.LaunchMode

class FreeWithLoginLaunchLaunchController(
    primaryActionBtn: CircularProgressButton,
    registerActionBtn: CircularProgressButton,
    delegate: LaunchController.Delegate
) : LaunchController(primaryActionBtn, registerActionBtn, delegate) {
    /*launch demo on first launch, otherwise launch login screen; sign-up is only offered after
     * the first launch and if sign-up is enabled*/
    init {
        with(primaryActionBtn) {
            setText(R.string.action_get_started)
            setVisible(true)
            setOnClickListener {
                // The flag is read on every click, not at construction. So the primary target can
                // change without a new controller, while the register button's visibility stays as
                // first computed.
                val freeMode = LaunchCounter.isFirstLaunch
                when {
                    freeMode -> delegate.launchDemo(this)
                    !freeMode -> delegate.launchLogin(this)
                }
            }
        }
        with(registerActionBtn) {
            setText(R.string.action_register)
            // Example: on a first launch isFirstLaunch is true, so the button stays hidden
            // whatever isSignUpEnabled returns. After that it follows isSignUpEnabled.
            setVisible(!LaunchCounter.isFirstLaunch && LaunchMode.isSignUpEnabled())
            setOnClickListener {

                delegate.launchRegister(this)
            }
        }
    }
}
