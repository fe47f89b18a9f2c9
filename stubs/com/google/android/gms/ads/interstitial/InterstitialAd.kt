// Stand-in for the Google Mobile Ads SDK's interstitials: with no ad network here, a load reports
// failure, later on the main thread, as a real load answers asynchronously; only a test may set fill.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAd {
    abstract fun show(activity: Activity)

    companion object {
        var fill: InterstitialAd? = null

        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            Handler(Looper.getMainLooper()).post {
                fill?.let(callback::onAdLoaded) ?: callback.onAdFailedToLoad(LoadAdError("No ad network: $adUnitId"))
            }
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
