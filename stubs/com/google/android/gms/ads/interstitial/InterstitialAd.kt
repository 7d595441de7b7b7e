// Stand-in for Google Mobile Ads' InterstitialAd and InterstitialAdLoadCallback (see StandInAds
// for their behaviour).
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.StandInAds

class InterstitialAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var paidListener: OnPaidEventListener? = null
    private var shown = false

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    fun show(activity: Activity) {
        StandInAds.show(activity, shown, fullScreenContentCallback, paidListener)
        shown = true
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: InterstitialAdLoadCallback) =
            StandInAds.load(loadCallback) { InterstitialAd(adUnitId) }
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
