/*
 * Loads an adaptive anchored banner into a caller's frame and falls back through a fixed list of
 * ad unit IDs. Both public entry points add one to the caller's index and call loadBanner. On each
 * load failure, loadBanner calls itself with the next index until the list runs out. The state it
 * touches is the spinner's visibility, the frame's children and Globals.resumeAds, which a click
 * raises.
 */
package com.lorvotro.summarize.quiz.mindmap.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Anchored banners. Each load tries the unit IDs in order; index is the last one tried, so a
 * fresh call passes -1. The spinner shows while loading and the banner replaces it in adFrame.
 */
class BannerAds {
    companion object {

        /**
         * The order here is the order of attempts, so each extra ID adds one more fallback before
         * onAdFailed runs.
         */
        private val adUnitIds = listOf(
            "YOUR_BANNER_AD_UNIT_ID_1",
            "YOUR_BANNER_AD_UNIT_ID_2",
        )

        fun showBannerGenerate(
            activity: Activity,
            index: Int,
            adFrame: RelativeLayout,
            progressLoading: ProgressBar
        ) {
            // With an empty onAdFailed, a run where every ID fails just hides the spinner and
            // leaves the frame as it was. An index of -1 starts at ID 0.
            loadBanner(activity, index + 1, adFrame, progressLoading, true) {}
        }

        /**
         * As showBannerGenerate, with the spinner only when showProgress, the load started after
         * delayMillis, and onAdFailed once every ID has failed.
         */
        fun showBannerSummary(
            activity: Activity,
            index: Int,
            adFrame: RelativeLayout,
            progressLoading: ProgressBar,
            showProgress: Boolean,
            delayMillis: Int,
            onAdFailed: () -> Unit
        ) {
            // The load is queued on adFrame rather than run at once, so even with a delayMillis of
            // 0 it starts on a later pass of the main thread.
            adFrame.postDelayed({
                loadBanner(activity, index + 1, adFrame, progressLoading, showProgress, onAdFailed)
            }, delayMillis.toLong())
        }

        private fun loadBanner(
            activity: Activity,
            index: Int,
            adFrame: RelativeLayout,
            progressLoading: ProgressBar,
            showProgress: Boolean,
            onAdFailed: () -> Unit
        ) {
            // This is reached once every ID has failed. With two IDs, index 2 lands here, so
            // onAdFailed fires after both attempts.
            if (index >= adUnitIds.size) {
                progressLoading.visibility = View.GONE
                onAdFailed()
                return
            }
            progressLoading.visibility = if (showProgress) View.VISIBLE else View.GONE
            val metrics = activity.resources.displayMetrics
            val adView = AdView(activity)
            adView.adUnitId = adUnitIds[index]
            // The width is in dp. For example, 1080 px at density 2.75 gives 392 dp, and the SDK
            // picks the anchored banner height for that width in the current orientation.
            adView.setAdSize(
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    activity, (metrics.widthPixels / metrics.density).toInt()
                )
            )
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    progressLoading.visibility = View.GONE
                    // Any earlier banner or placeholder is removed first, so the frame holds only
                    // this banner.
                    adFrame.removeAllViews()
                    adFrame.addView(
                        adView,
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Each retry builds a fresh AdView for the next ID. A failed view is never
                    // added to the frame.
                    loadBanner(activity, index + 1, adFrame, progressLoading, showProgress, onAdFailed)
                }

                override fun onAdClicked() {
                    Globals.resumeAds = true
                }
            }
            adView.loadAd(AdRequest.Builder().build())
        }
    }
}
