// Stand-in for Google Mobile Ads' NativeAdView (com.google.android.gms.ads.nativead): the frame
// that holds a native ad's asset views. Only the members the app calls.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var mediaView: MediaView? = null

    /** The ad bound last; a tap on the call-to-action view counts as the ad's click. */
    var nativeAd: NativeAd? = null
        private set

    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
        callToActionView?.setOnClickListener { ad.recordClick() }
        mediaView?.mediaContent = ad.mediaContent
    }
}
