// Stand-in for Google Mobile Ads' FullScreenContentCallback and AdLoadCallback, with the shared
// behaviour of this stand-in's ads: a load answers at once (posted to the main looper), and a
// full-screen ad (app-open, interstitial, rewarded: StandInFullScreenAd), when shown, runs shown,
// impression, paid (no revenue), reward, dismissed.
package com.google.android.gms.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

/** What the stand-in's full-screen ads share: their callbacks, and showing once. */
abstract class StandInFullScreenAd internal constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    internal var paidListener: OnPaidEventListener? = null
    private var shown = false

    internal fun showOnce(activity: Activity, reward: (() -> Unit)? = null) {
        StandInAds.show(activity, shown, fullScreenContentCallback, paidListener, reward)
        shown = true
    }
}

internal object StandInAds {
    private val main = Handler(Looper.getMainLooper())

    fun <AdT> load(callback: AdLoadCallback<AdT>, makeAd: () -> AdT) =
        load({ callback.onAdLoaded(makeAd()) }, callback::onAdFailedToLoad)

    fun load(onLoaded: () -> Unit, onFailed: (LoadAdError) -> Unit) {
        val fail = MobileAds.loadsFailForTest
        main.post {
            if (fail) onFailed(LoadAdError(3, "No fill.")) else onLoaded()
        }
    }

    /** A full-screen ad shows once; the stand-in closes it as soon as it is shown. */
    fun show(
        activity: Activity,
        alreadyShown: Boolean,
        callback: FullScreenContentCallback?,
        paid: OnPaidEventListener?,
        reward: (() -> Unit)? = null,
    ) {
        main.post {
            if (alreadyShown || activity.isFinishing || activity.isDestroyed) {
                val why = if (alreadyShown) "The ad has already been shown." else "The activity is finishing."
                callback?.onAdFailedToShowFullScreenContent(AdError(1, why))
                return@post
            }
            callback?.onAdShowedFullScreenContent()
            callback?.onAdImpression()
            paid?.onPaidEvent(AdValue(0, "USD"))
            reward?.invoke()
            callback?.onAdDismissedFullScreenContent()
        }
    }
}
