// Stand-in for Google Mobile Ads' InterstitialAd and InterstitialAdLoadCallback (see StandInAds
// for their behaviour).
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.StandInAds
import com.google.android.gms.ads.StandInFullScreenAd

class InterstitialAd private constructor(adUnitId: String) : StandInFullScreenAd(adUnitId) {
    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    fun show(activity: Activity) = showOnce(activity)

    companion object {
        // Unlike Google Mobile Ads, this stub makes no network request and ignores context and
        // request.
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: InterstitialAdLoadCallback) =
            StandInAds.load(loadCallback) { InterstitialAd(adUnitId) }
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
