/*
 * Loads and immediately shows a rewarded ad, trying each ad unit ID in turn until one loads, and
 * reports impressions, clicks and paid revenue to analytics. showRewardedAds starts at index 0,
 * and each load failure calls it again with the next index. Past the last ID it clears the loading
 * flag and calls onFailToLoad. A loaded ad is stored in the shared rewardedAd field, and
 * showRewarded then attaches its callbacks before showing it. All state sits in the companion
 * object, so every caller shares it.
 */
package com.lorvotro.summarize.quiz.mindmap.ads

import android.app.Activity
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics

class RewardedAds {

    companion object {

        /**
         * Order sets priority: the first ID is tried first and later ones only as fallbacks, so
         * with two entries index 2 ends the chain.
         */
        private val adUnitIds = listOf(
            "YOUR_REWARDED_AD_UNIT_ID_1",
            "YOUR_REWARDED_AD_UNIT_ID_2",
        )

        var rewardedAd: RewardedAd? = null
        /**
         * Set for the whole chain of attempts, from the first load until one succeeds or every ID
         * has failed.
         */
        private var isLoading = false

        /**
         * True from the moment the ad takes the screen until it is dismissed or fails to show.
         */
        var isRewardedAdShowed = false

        fun showRewardedAds(
            activity: Activity,
            index: Int = 0,  // track current ID index
            showLoading: () -> Unit,
            hideLoading: () -> Unit,
            afterViewedReward: () -> Unit,
            onAdsClose: () -> Unit,
            onFailToLoad: () -> Unit
        ) {

            // If all IDs failed
            if (index >= adUnitIds.size) {
                // Clearing the flag here lets a later call start a fresh chain at index 0.
                isLoading = false
                hideLoading()
                onFailToLoad()
                return
            }

            // Only new calls (index 0) are dropped while a chain runs, and they get no callback.
            // Retries pass index 1 or higher, so they get through even though isLoading is still
            // true.
            if (isLoading && index == 0) return

            // Runs on every attempt, so if both IDs fail showLoading is called twice but
            // hideLoading only once.
            showLoading()
            isLoading = true

            val adRequest = AdRequest.Builder().build()

            RewardedAd.load(
                activity,
                adUnitIds[index],   // <-- current ID
                adRequest,
                object : RewardedAdLoadCallback() {

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // isLoading stays true here so the retry is not blocked by a new caller.
                        rewardedAd = null

                        // Try next ID
                        showRewardedAds(
                            activity,
                            index + 1,
                            showLoading,
                            hideLoading,
                            afterViewedReward,
                            onAdsClose,
                            onFailToLoad
                        )
                    }

                    override fun onAdLoaded(ad: RewardedAd) {
                        rewardedAd = ad
                        isLoading = false
                        hideLoading()

                        showRewarded(
                            activity,
                            afterViewedReward,
                            onAdsClose,
                            onFailToLoad
                        )
                    }
                }
            )
        }

        /**
         * Impressions go to both Adjust and Firebase, while clicks go to Firebase only. Both are
         * tagged with the showing activity's class name.
         */
        private fun logEventImpression(activity: Activity) {
            val event: AdjustEvent = AdjustEvent("YOUR_ADJUST_EVENT_TOKEN")
            Adjust.trackEvent(event)
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, activity.javaClass.simpleName)
            FirebaseAnalytics.getInstance(activity)
                .logEvent("REWARD_AD_IMPRESSION", bundle)
        }

        private fun logEventClick(activity: Activity) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, activity.javaClass.simpleName)
            FirebaseAnalytics.getInstance(activity)
                .logEvent("REWARD_AD_CLICK", bundle)
        }

        private fun showRewarded(
            activity: Activity,
            afterViewedReward: () -> Unit,
            onAdsClose: () -> Unit,
            onFailToLoad: () -> Unit
        ) {
            // The callbacks are attached before show so that no early event is missed.
            rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.resumeAds = true
                    logEventClick(activity)

                }

                override fun onAdDismissedFullScreenContent() {
                    // A shown rewarded ad cannot be reused, so the reference is dropped.
                    rewardedAd = null
                    onAdsClose.invoke()
                    isRewardedAdShowed = false
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    rewardedAd = null
                    isRewardedAdShowed = false
                    // A failure to show reaches the caller through the same callback as a load
                    // failure.
                    onFailToLoad.invoke()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(activity)

                }

                override fun onAdShowedFullScreenContent() {
                    isRewardedAdShowed = true
                }
            }

            // valueMicros is in millionths of the currency unit, so 25000 micros becomes 0.025.
            rewardedAd?.onPaidEventListener = OnPaidEventListener { adValue ->
                val value = adValue.valueMicros.toDouble() / 1000000.0

                val revenue = AdjustAdRevenue("admob_sdk")
                revenue.setRevenue(value, adValue.currencyCode)
                revenue.setAdRevenuePlacement(activity.javaClass.simpleName)
                Adjust.trackAdRevenue(revenue)
            }

            // afterViewedReward runs only when the reward is earned, so closing the ad early calls
            // onAdsClose alone.
            rewardedAd?.show(activity, OnUserEarnedRewardListener { rewardItem ->
                afterViewedReward.invoke()
            })
        }

    }
}
