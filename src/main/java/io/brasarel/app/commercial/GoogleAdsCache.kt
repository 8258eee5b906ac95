/*
 * Keeps one banner view per key for the whole process, so returning to a screen reuses the view
 * and its ad instead of requesting again. get creates, sizes and loads a view only on a cache
 * miss. It always detaches the result from any old parent before handing it out. preload simply
 * calls get for each unit to start loads early.
 */
package io.brasarel.app.commercial

import android.content.Context
import android.util.Log
import android.view.ViewGroup

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

object GoogleAdsCache {

    val TAG = "ADS_CACHE"

    private val cache = mutableMapOf<String, AdManagerAdView>()

    fun get(context: Context, adUnit: AdUnit, tag: Int? = null): AdManagerAdView {
        // A tag gives a placement its own slot: Banner1 with tag 3 uses key
        // "buzz04_m_android_banner_1:3", and without a tag it uses just the short id.
        val key = tag?.let { "${adUnit.adUnitId}:$it" } ?: adUnit.adUnitId
        Log.d(TAG, "load ad ${adUnit.adUnitId}, for tag: $tag, cache:${if (cache[key] != null) "match" else "miss"}")
        return cache.getOrPut(key) {
            AdManagerAdView(context).apply {
                setAdSizes(*adUnit.adSizes)
                adUnitId = adUnit.adUnit
                val adRequest = AdManagerAdRequest.Builder().build()
                loadAd(adRequest)
                adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        Log.d(TAG, "onAdLoaded(${adUnit.adUnitId})")
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        Log.d(TAG, "onAdFailedToLoad(${adUnit.adUnitId}) called with: error = $error")
                    }
                }
            }
        }.also {
            // a cached view may still be attached to a previous container
            (it.parent as? ViewGroup)?.removeView(it)
        }
    }

    fun preload(context: Context, vararg ads: AdUnit) {
        ads.forEach {
            get(context, it)
        }
    }
}
