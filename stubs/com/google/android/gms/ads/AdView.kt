// Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads): a banner view. loadAd
// answers like this stand-in's other ads (at once, posted to the main looper; failing while
// MobileAds.setLoadsFailForTest(true)); a loaded banner shows a plain "Ad" box of its size. Only
// the members the app calls.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class AdView(context: Context) : FrameLayout(context) {

    var adUnitId: String = ""
    var adListener: AdListener = object : AdListener() {}
    private lateinit var adSize: AdSize

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    fun loadAd(adRequest: AdRequest) = StandInAds.load({
        removeAllViews()
        addView(TextView(context).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.rgb(255, 230, 150))
        }, LayoutParams(LayoutParams.MATCH_PARENT, (adSize.height * resources.displayMetrics.density).toInt()))
        adListener.onAdLoaded()
        adListener.onAdImpression()
    }, { error -> adListener.onAdFailedToLoad(error) })
}
