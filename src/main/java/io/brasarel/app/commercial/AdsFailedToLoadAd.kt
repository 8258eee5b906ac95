package io.brasarel.app.commercial

/** Why an ad did not load: the ad service's error code and message. */
data class AdsFailedToLoadAd(val code: Int, val message: String)
