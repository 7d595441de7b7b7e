// Stand-in for Google Mobile Ads' AdListener: the events of an ad loaded through AdLoader.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdImpression() {}
}
