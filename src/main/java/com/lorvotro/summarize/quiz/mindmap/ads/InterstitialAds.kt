/*
 * Loads and shows full-screen interstitial ads from the Google Mobile Ads SDK. It logs clicks and
 * impressions to Firebase Analytics and paid revenue to Adjust. All state lives in the companion
 * object, so every caller shares the two ad slots and the flags. The on-demand path shows a
 * loading dialog, tries ad units in order until one loads, and shows it at once through
 * showInterstitialAds. The cached path preloads into cachedInterstitialAd, shows it later and
 * reloads after it closes or fails. Both paths skip showing while an app-open ad is on screen and
 * hand control back through the caller's callback.
 */
package com.lorvotro.summarize.quiz.mindmap.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds two interstitial slots. The on-demand one is loaded behind a loading dialog and shown as
 * soon as it arrives. The cached one is preloaded and shown later.
 */
class InterstitialAds {
    companion object {
        /**
         * List order is the fallback order: index 0 is tried first and the next entry only after a
         * load failure. Both the default on-demand path and preloading read this list.
         */
        val adUnitIds = listOf(
            "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID_1",
            "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID_2",
        )
        /**
         * With a single entry, an after-onboard load makes one attempt. A failure moves to index
         * 1, which is not below size 1, so the chain ends.
         */
        val onboardAdUnitIds = listOf(
            "ca-app-pub-XXXXXXXXXXXXXXXX/ONBOARD_INTERSTITIAL_AD_UNIT_ID"
        )

        /**
         * Only the on-demand path chooses a list here; preloadInterstitialAds always reads
         * adUnitIds.
         */
        private fun getAdUnitIds(isAfterOnboard: Boolean) = if (isAfterOnboard) onboardAdUnitIds else adUnitIds

        /**
         * ITEM_ID holds the activity's simple class name, so click events can be split by screen.
         */
        private fun logEventClick(activity: Activity) {
            val params = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, activity::class.java.simpleName)
            }
            FirebaseAnalytics.getInstance(activity).logEvent("INTERS_AD_CLICK", params)
        }

        private fun logEventImpression(activity: Activity) {
            // Each impression sends this Adjust event as well as the Firebase event below.
            Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN"))
            val params = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, activity::class.java.simpleName)
            }
            FirebaseAnalytics.getInstance(activity).logEvent("INTERS_AD_IMPRESSION", params)
        }

        /**
         * The load callback sets onDemandInterstitialAd, and dismissal or a failed show clears it.
         * preloadInterstitialAds fills cachedInterstitialAd, which is cleared once that ad closes
         * or fails.
         */
        var onDemandInterstitialAd: InterstitialAd? = null
        var cachedInterstitialAd: InterstitialAd? = null

        /**
         * Set to true just before show is called, and back to false on dismissal or a failed show.
         */
        var isIntersAdShowed: Boolean = false
        var adIsLoading: Boolean = false
        /**
         * Every show and every dismissal resets this to 0; nothing in this class raises it.
         */
        var numSessionToShow = 0

        /**
         * Retries by recursion on the next index. With two ids, if index 0 fails and then index 1
         * fails, index 2 is not below 2, so the dialog is dismissed and onFinish runs. On success,
         * onFinish is handed on as the close callback.
         */
        fun loadAndShowInterstitialAds(
            context: Activity,
            onFinish:() -> Unit = {},
            index: Int = 0,
            isAfterOnboard: Boolean = false,
        ) {
            if(index >= getAdUnitIds(isAfterOnboard).size) {
                ComponentDialog.onDismissLoadingAds()
                onFinish()
                return
            }
            var adRequest = AdRequest.Builder().build()
            adIsLoading = true
            // Runs again on every fallback attempt. The dialog stays up until the list is used up
            // or a show callback dismisses it.
            ComponentDialog.showDialogLoadingAds(context)
            InterstitialAd.load(context, getAdUnitIds(isAfterOnboard)[index], adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    onDemandInterstitialAd = null
                    adIsLoading = false
                    loadAndShowInterstitialAds(context, onFinish, index + 1, isAfterOnboard)
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    onDemandInterstitialAd = ad
                    adIsLoading = false
                    // No separate show step is needed: the ad appears as soon as it loads.
                    showInterstitialAds(context, onFinish)
                }
            })
        }

        /**
         * Walks adUnitIds in order and keeps the first ad that loads. It shows no dialog, so a
         * plain Context is enough.
         */
        fun preloadInterstitialAds(
            context: Context,
            index: Int = 0
        ) {
            // Once the list is exhausted, cachedInterstitialAd stays null until a later call to
            // preloadInterstitialAds.
            if(index >= adUnitIds.size) return
            var adRequest = AdRequest.Builder().build()
            InterstitialAd.load(context, adUnitIds[index], adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    cachedInterstitialAd = null
                    // If index 0 fails, for example, index 1 is tried next.
                    preloadInterstitialAds(context, index + 1)
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    cachedInterstitialAd = ad
                }
            })
        }

        fun showInterstitialAds(
            activity: Activity,
            onAdClosed: () -> Unit,
        ) {
            // The callback is attached before show is called so that every full-screen event
            // reaches it. Through ?. nothing is attached when no ad is held.
            onDemandInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.resumeAds = true
                    logEventClick(activity)
                }
                override fun onAdDismissedFullScreenContent() {
                    // Records in Globals when the last full-screen ad was closed.
                    Globals.timeShowAdFullScreen = System.currentTimeMillis()
                    ComponentDialog.onDismissLoadingAds()
                    onDemandInterstitialAd = null
                    numSessionToShow = 0
                    isIntersAdShowed = false
                    onAdClosed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    ComponentDialog.onDismissLoadingAds()
                    onDemandInterstitialAd = null
                    isIntersAdShowed = false
                    onAdClosed()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(activity)
                }

                override fun onAdShowedFullScreenContent() {
                    numSessionToShow = 0
                    isIntersAdShowed = true
                    ComponentDialog.onDismissLoadingAds()
                }
            }
            onDemandInterstitialAd?.setOnPaidEventListener {
                // valueMicros is in millionths of the currency unit, so 1500000 becomes 1.5.
                val loggedPrice = it.valueMicros.div(1000000.0)
                AdjustAdRevenue("admob_sdk").apply {
                    setRevenue(loggedPrice, it.currencyCode)
                    setAdRevenueUnit(onDemandInterstitialAd?.adUnitId)
                    setAdRevenuePlacement(activity::class.java.simpleName)
                }.also { adjustAdRevenue ->
                    Adjust.trackAdRevenue(adjustAdRevenue)
                }
            }
            // Keeps an interstitial from opening over an app-open ad. In that case the dialog is
            // dismissed and the caller goes on while the loaded ad stays held.
            if (!AppOpenAdManager.isShowingAd) {
                isIntersAdShowed = true
                onDemandInterstitialAd?.show(activity)
            } else {
                ComponentDialog.onDismissLoadingAds()
                onAdClosed()
            }
        }

        /**
         * Shows the preloaded ad if there is one. Otherwise it returns control to the caller at
         * once and starts a new preload.
         */
        fun showCachedInterstitialAds(
            activity: Activity,
            onAdClosed: () -> Unit,
        ) {
            if (cachedInterstitialAd != null) {
                cachedInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        Globals.resumeAds = true
                        logEventClick(activity)
                    }
                    override fun onAdDismissedFullScreenContent() {
                        // Here onAdClosed runs before the state is cleared, so it still sees
                        // isIntersAdShowed as true and cachedInterstitialAd as set.
                        onAdClosed()
                        Globals.timeShowAdFullScreen = System.currentTimeMillis()
                        ComponentDialog.onDismissLoadingAds()
                        cachedInterstitialAd = null
                        // Reloads straight after dismissal so that the next call finds an ad
                        // ready.
                        preloadInterstitialAds(activity)
                        numSessionToShow = 0
                        isIntersAdShowed = false
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        onAdClosed()
                        ComponentDialog.onDismissLoadingAds()
                        cachedInterstitialAd = null
                        isIntersAdShowed = false
                        // After a failed show the slot is refilled the same way as after a
                        // dismissal.
                        preloadInterstitialAds(activity)
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        logEventImpression(activity)
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Show events reset the same state on both paths, so the flags do not
                        // depend on which slot was used.
                        numSessionToShow = 0
                        isIntersAdShowed = true
                        ComponentDialog.onDismissLoadingAds()
                    }
                }
                cachedInterstitialAd?.setOnPaidEventListener {
                    val loggedPrice = it.valueMicros.div(1000000.0)
                    AdjustAdRevenue("admob_sdk").apply {
                        setRevenue(loggedPrice, it.currencyCode)
                        setAdRevenueUnit(cachedInterstitialAd?.adUnitId)
                        setAdRevenuePlacement(activity::class.java.simpleName)
                    }.also { adjustAdRevenue ->
                        Adjust.trackAdRevenue(adjustAdRevenue)
                    }
                }
                if (!AppOpenAdManager.isShowingAd) {
                    isIntersAdShowed = true
                    // The dialog is shown only when the activity is not finishing.
                    if (!activity.isFinishing) {
                        try {
                            ComponentDialog.showDialogLoadingAds(activity)
                        } catch (e: WindowManager.BadTokenException) {
                            // the activity window is gone; show the ad without the loading dialog
                        }
                    }
                    cachedInterstitialAd?.show(activity)
                } else {
                    // While an app-open ad is on screen the cached ad is kept for later, and the
                    // caller's flow goes on.
                    onAdClosed()
                }
            } else {
                // The load is asynchronous, so the caller carries on without an ad and a later
                // call may find one cached.
                onAdClosed()
                preloadInterstitialAds(activity)
            }
        }
    }
}
