/*
 * Result of a native ad load: a success with an untyped ad, or a failure with a reason.
 */
package io.brasarel.app.commercial

sealed class AdsNativeAdLoadResult {

    class AdsNativeAdLoadSuccess(val ad: Any) : AdsNativeAdLoadResult()

    class AdsNativeAdLoadFailure(val reason: AdsFailedToLoadAd) : AdsNativeAdLoadResult()
}
