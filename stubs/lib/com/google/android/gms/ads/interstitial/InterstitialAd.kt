// Stand-in for the mobile ads SDK's interstitial (an ad service, which can't be had here): the type the app shows.
// None is ever loaded here, so nothing shows one.
package com.google.android.gms.ads.interstitial

import android.app.Activity

abstract class InterstitialAd {
    abstract fun show(activity: Activity)
}
