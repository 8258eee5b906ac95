/*
 * Feed cell that shows a Google ad for an AdUnit item and ignores any other data. Binding takes an
 * ad view from GoogleAdsCache, keyed by unit and adapter position, and asks the cache for another
 * ad of the same unit to preload. It then attaches a logging listener and puts the ad view into
 * the card's root.
 */
package io.brasarel.app.ui.adapter

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import io.brasarel.app.commercial.AdUnit
import io.brasarel.app.commercial.GoogleAdsCache
import io.brasarel.app.commercial.GoogleAdsHelper
import io.brasarel.app.databinding.CardGoogleAdBinding

class GoogleAdCell(
    private val binding: CardGoogleAdBinding
) : NewsCell(binding) {

    private val TAG = "ADS_CELL"

    /**
     * The listener reads absoluteAdapterPosition when the callback fires, so the logged position
     * can differ from the one the ad was requested for.
     */
    private val adListener = object : AdListener() {
        override fun onAdFailedToLoad(p0: LoadAdError) {
            Log.d(TAG, "onAdFailedToLoad() called with: p0 = $p0 : ${absoluteAdapterPosition}")
        }

        override fun onAdLoaded() {
            Log.d(TAG, "onAdLoaded() called: ${absoluteAdapterPosition}")
        }
    }

    override fun bind(data: Any?) {
        (data as? AdUnit)?.let {
            // Until SDK initialization has been started, binding does nothing and the card keeps
            // whatever views it already held.
            if (!GoogleAdsHelper.isMobileAdsInitializeCalled.get()) {
                return
            }

            Log.d(
                "GoogleAdsCache",
                "load ad ${it.adUnitId}, position: ${absoluteAdapterPosition}"
            )

            val ad = GoogleAdsCache.get(itemView.context, it, absoluteAdapterPosition)

            // Feed banners preload seven positions ahead: binding at position 3 also requests
            // position 10. Banner1 and Banner2 request with a null position.
            if (it == AdUnit.BannerFeed) {
                // preload next ads
                GoogleAdsCache.get(itemView.context, it, absoluteAdapterPosition + 7)
            } else if (it == AdUnit.Banner1) {
                // preload next ads
                GoogleAdsCache.get(itemView.context, it, null)
            } else if (it == AdUnit.Banner2) {
                // preload next ads
                GoogleAdsCache.get(itemView.context, it, null)
            }

            ad.adListener = adListener
            // Holders are recycled, so the previous ad view is cleared before the new one is
            // added.
            binding.root.removeAllViews()
            binding.root.addView(ad)
        }
    }

}
