/*
 * Initializes the Mobile Ads SDK and tracks one interstitial ad through a state flow that
 * observers can collect. init must run first, since loadInterstitial does nothing until the flag
 * is set. A load moves Idle or Error to Loading, then the callback sets Loaded or Error. Showing
 * sets Shown, and as no method here leaves Shown, later loads are skipped.
 */
package io.brasarel.app.commercial

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object GoogleAdsHelper {

    object Config {
        const val INTERSTITIAL_ID = "/AD_MANAGER_NETWORK_CODE/buzz04_android/buzz04_m_android_interstitial_1"
    }

    const val TAG = "ADS"

    private lateinit var app: Application
    /**
     * Set right after MobileAds.initialize is called, not when that initialization finishes;
     * loadInterstitial checks it.
     */
    var isMobileAdsInitializeCalled = AtomicBoolean(false)
    sealed class InterstitialAdState {
        object Idle : InterstitialAdState()
        object Loading : InterstitialAdState()
        object Shown : InterstitialAdState()
        object Error : InterstitialAdState()
        data class Loaded(val ad: AdManagerInterstitialAd) : InterstitialAdState()
    }

    private val _intercitical = MutableStateFlow<InterstitialAdState>(InterstitialAdState.Idle)
    val intercitical = _intercitical.asStateFlow()



    fun init(app: Context) {
        Log.d(TAG, "GoogleAdsHelper.init")
        // Interstitial loads use this application context rather than the caller's context.
        this.app = app.applicationContext as Application
        val configuration: RequestConfiguration = RequestConfiguration.Builder().build()
        MobileAds.setRequestConfiguration(configuration)
        MobileAds.initialize(app)
        // Volume 0 mutes ads that play sound.
        MobileAds.setAppVolume(0.0f)
        isMobileAdsInitializeCalled.set(true)
        loadInterstitial()
    }

    fun loadInterstitial() {
        if (!isMobileAdsInitializeCalled.get()) return
        val value = _intercitical.value
        // Only Idle and Error fall through to a new load, so a failed load is retried on the next
        // call.
        when {
            value is InterstitialAdState.Loaded -> return
            value == InterstitialAdState.Loading -> return
            value == InterstitialAdState.Shown -> return
            else -> {
                // Set before the request so that calls made while it is pending return at the
                // Loading check.
                _intercitical.value = InterstitialAdState.Loading
                val adRequest = AdManagerAdRequest.Builder().build()
                AdManagerInterstitialAd.load(app, Config.INTERSTITIAL_ID, adRequest,
                    object : AdManagerInterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            Log.d(TAG, "onAdFailedToLoad(${Config.INTERSTITIAL_ID}) called with: error = $error")
                            _intercitical.value = InterstitialAdState.Error
                        }

                        override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                            Log.d(TAG, "onAdLoaded() called with: ad = $ad")
                            _intercitical.value = InterstitialAdState.Loaded(ad)
                        }
                    })
            }
        }
    }

    /**
     * Marks Shown and shows the given ad whatever the current state is, unlike
     * tryShowInterstitial.
     */
    fun showInterstitial(activity: Activity, ad: InterstitialAd) {
        _intercitical.value = InterstitialAdState.Shown
        ad.show(activity)
    }

    /**
     * Shows only a Loaded ad and marks Shown first; in any other state the call does nothing.
     */
    fun tryShowInterstitial(activity: Activity) {
        val value = _intercitical.value
        when {
            value is InterstitialAdState.Loaded -> {
                _intercitical.value = InterstitialAdState.Shown
                value.ad.show(activity)
            }
        }
    }
}
