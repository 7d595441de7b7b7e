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

    /** Binds the ad: it counts an impression, and a tap on the call-to-action view is its click. */
    fun setNativeAd(ad: NativeAd) {
        callToActionView?.setOnClickListener { ad.recordClick() }
        ad.recordImpression()
    }
}
