// Stand-in for Google Mobile Ads' NativeAd (com.google.android.gms.ads.nativead): the assets of a
// loaded native ad (plain placeholders), its impression (when bound to a NativeAdView, reported
// with a paid event of no revenue) and its click (the call-to-action view).
package com.google.android.gms.ads.nativead

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.OnPaidEventListener

class NativeAd internal constructor(adUnitId: String, private val listener: AdListener?) {
    val headline: String? = "Sponsored"
    val body: String? = "Stand-in ad for unit $adUnitId"
    val callToAction: String? = "Open"
    val icon: Image? = Image(ColorDrawable(Color.rgb(255, 193, 7)))
    val mediaContent: MediaContent? = MediaContent(ColorDrawable(Color.rgb(255, 224, 130)))
    private var paidListener: OnPaidEventListener? = null
    private var impressed = false

    class Image(val drawable: Drawable?)

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    internal fun recordImpression() {
        if (impressed) return
        impressed = true
        listener?.onAdImpression()
        paidListener?.onPaidEvent(AdValue(0, "USD"))
    }

    internal fun recordClick() {
        listener?.onAdClicked()
    }
}
