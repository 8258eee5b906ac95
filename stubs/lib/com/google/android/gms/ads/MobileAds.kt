// Stand-in for the mobile ads SDK (an ad service, which can't be had here): only the members the app calls. Ads never
// load: every request ends in a failed load, posted to the main thread as the real SDK reports it.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {
    private var configuration = RequestConfiguration.Builder().build()
    private var volume = 1f

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        this.configuration = configuration
    }

    @JvmStatic
    fun setAppVolume(volume: Float) {
        this.volume = volume
    }

    @JvmStatic
    fun initialize(context: Context) {
    }
}

class RequestConfiguration private constructor() {
    class Builder {
        fun build() = RequestConfiguration()
    }
}

class AdSize(val width: Int, val height: Int)

open class AdError(val code: Int, val message: String) {
    override fun toString() = "AdError(code=$code, message=$message)"
}

class LoadAdError(code: Int, message: String) : AdError(code, message)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

/** What every ad request ends in here: no ad to show. */
internal fun noFill(report: (LoadAdError) -> Unit) {
    Handler(Looper.getMainLooper()).post { report(LoadAdError(3, "No fill.")) }
}
