// Stand-in for Google Mobile Ads' RewardedAd, RewardedAdLoadCallback, OnUserEarnedRewardListener
// and RewardItem (see StandInAds for their behaviour; the reward is earned before dismissal).
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.StandInAds

class RewardedAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    var onPaidEventListener: OnPaidEventListener? = null
    private var shown = false

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        StandInAds.show(activity, shown, fullScreenContentCallback, onPaidEventListener) {
            listener.onUserEarnedReward(RewardItem(1, "reward"))
        }
        shown = true
    }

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

class RewardItem(val amount: Int, val type: String)
