// Stand-in for Google Mobile Ads' RewardedAd, RewardedAdLoadCallback, OnUserEarnedRewardListener
// and RewardItem (see StandInAds for their behaviour; the reward is earned before dismissal).
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.StandInAds
import com.google.android.gms.ads.StandInFullScreenAd

class RewardedAd private constructor(adUnitId: String) : StandInFullScreenAd(adUnitId) {
    var onPaidEventListener: OnPaidEventListener?
        get() = paidListener
        set(value) {
            paidListener = value
        }

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
        showOnce(activity) { listener.onUserEarnedReward(RewardItem()) }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: RewardedAdLoadCallback) =
            StandInAds.load(loadCallback) { RewardedAd(adUnitId) }
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}

/**
 * This RewardItem carries no amount or type, unlike the Google Mobile Ads one, which gives both.
 */
class RewardItem internal constructor()
