/*
 * Lists the fixed banner placements. Each pairs a short id, which GoogleAdsCache uses as its cache
 * key, with the full ad unit path and the banner sizes it may serve.
 */
package io.brasarel.app.commercial

import com.google.android.gms.ads.AdSize

sealed class AdUnit(
    val adUnitId: String,
    val adUnit: String,
    private vararg val sizes: Pair<Int, Int>,
) {

    /**
     * A new array is built on each read, one AdSize per pair, so 300 to 250 becomes AdSize(300,
     * 250).
     */
    val adSizes: Array<AdSize>
        get() = Array(sizes.size) { AdSize(sizes[it].first, sizes[it].second) }

    object Banner1 : AdUnit(
        "buzz04_m_android_banner_1",
        "/AD_MANAGER_NETWORK_CODE/buzz04_android/buzz04_m_android_banner_1",
        300 to 250,
        336 to 280,
    )

    object Banner2 : AdUnit(
        "buzz04_m_android_banner_2",
        "/AD_MANAGER_NETWORK_CODE/buzz04_android/buzz04_m_android_banner_2",
        300 to 250,
        336 to 280,
    )

    object BannerFeed : AdUnit(
        "buzz04_m_android_banner_feed",
        "/AD_MANAGER_NETWORK_CODE/buzz04_android/buzz04_m_android_banner_feed",
        300 to 250,
        336 to 280,
    )
}
