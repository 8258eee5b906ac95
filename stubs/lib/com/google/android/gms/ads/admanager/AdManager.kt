// Stand-in for the mobile ads SDK's ad manager banners and interstitials (an ad service, which can't be had here):
// only the members the app calls. A banner loads one plain placeholder ad, the word "Ad" on a solid colour taken from
// its ad unit, at its first size; every interstitial load fails.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.noFill

class AdManagerAdRequest private constructor() {
    class Builder {
        fun build() = AdManagerAdRequest()
    }
}

class AdManagerAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var adSizes: List<AdSize> = emptyList()
        private set

    fun setAdSizes(vararg sizes: AdSize) {
        adSizes = sizes.toList()
    }

    fun loadAd(request: AdManagerAdRequest) {
        val density = resources.displayMetrics.density
        val size = adSizes.firstOrNull()
        removeAllViews()
        addView(TextView(context).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.HSVToColor(floatArrayOf((adUnitId.hashCode() and 0x7fffffff) % 360f, 0.6f, 0.5f)))
        }, LayoutParams(size?.let { (it.width * density).toInt() } ?: LayoutParams.MATCH_PARENT,
            size?.let { (it.height * density).toInt() } ?: LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        Handler(Looper.getMainLooper()).post { adListener?.onAdLoaded() }
    }
}

abstract class AdManagerInterstitialAdLoadCallback {
    open fun onAdLoaded(ad: AdManagerInterstitialAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class AdManagerInterstitialAd : InterstitialAd() {
    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdManagerAdRequest, callback: AdManagerInterstitialAdLoadCallback) =
            noFill { callback.onAdFailedToLoad(it) }
    }
}
