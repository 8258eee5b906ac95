/*
 * A Custom Tabs callback that only logs each navigation event code with its extras, rendered
 * through stringMap or as "null" when absent.
 */
package io.brasarel.app

import android.os.Bundle
import android.util.Log
import androidx.browser.customtabs.CustomTabsCallback
import io.kit.base.android.stringMap

private class WebNavigatorCustomTabsCallback: CustomTabsCallback() {
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        Log.d("WebNavigator","onNavigationEvent() called with: navigationEvent = $navigationEvent, extras = ${extras?.stringMap ?: "null"}")
    }
}
