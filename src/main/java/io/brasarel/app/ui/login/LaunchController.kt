package io.brasarel.app.ui.login

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

/**
 * Sets up the welcome screen's two buttons for one launch mode; a tap is handed to the [delegate], with the button
 * that was tapped.
 */
abstract class LaunchController(
    protected val primaryActionBtn: CircularProgressButton,
    protected val registerActionBtn: CircularProgressButton,
    protected val delegate: Delegate
) {
    interface Delegate {
        fun launchDemo(btn: CircularProgressButton)
        fun launchLogin(btn: CircularProgressButton)
        fun launchRegister(btn: CircularProgressButton)
    }
}
