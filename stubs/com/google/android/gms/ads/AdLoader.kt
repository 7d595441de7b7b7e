// Stand-in for Google Mobile Ads' AdLoader: loads one native ad, answering at once (posted to the
// main looper) with the ad, or with onAdFailedToLoad while MobileAds.setLoadsFailForTest(true).
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(
    private val adUnitId: String,
    private val onLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val listener: AdListener?,
) {
    fun loadAd(request: AdRequest) = StandInAds.load(
        { onLoaded?.onNativeAdLoaded(NativeAd(adUnitId, listener)) },
        { error -> listener?.onAdFailedToLoad(error) }
    )

    class Builder(context: Context, private val adUnitId: String) {
        private var onLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var listener: AdListener? = null

        fun forNativeAd(onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener) = apply { onLoaded = onNativeAdLoaded }
        fun withNativeAdOptions(options: NativeAdOptions) = this
        fun withAdListener(adListener: AdListener) = apply { listener = adListener }
        fun build() = AdLoader(adUnitId, onLoaded, listener)
    }
}
