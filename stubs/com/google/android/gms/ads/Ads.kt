// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network is reached,
// banners stay empty and every interstitial load fails. Only the members the app calls are here.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

object MobileAds {
    fun initialize(context: Context, listener: () -> Unit) = listener()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

/** A banner's place in a layout; with no ad network it stays empty. */
class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) {}
}

class LoadAdError(val message: String) {
    override fun toString() = message
}
