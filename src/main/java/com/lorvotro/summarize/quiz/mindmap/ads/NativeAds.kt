/*
 * Loads Google Mobile Ads native ads for several screen placements and later binds a loaded ad
 * into a layout binding placed inside a frame. Each load function works through an ordered list of
 * ad unit IDs. On failure its listener calls the same function again with the next index, and once
 * the index runs past the list it reports failure. On success the ad is stored in a shared
 * companion slot (or handed to a callback), a paid-event listener forwards revenue to Adjust, and
 * the success callback runs. Clicks and impressions are logged to Firebase Analytics, and
 * impressions are also logged to Adjust. A show function should run after its matching load
 * succeeds; otherwise the frame receives the binding's root with no ad bound to it.
 */
package com.lorvotro.summarize.quiz.mindmap.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeItemBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeSmallBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds no instance state: every slot, list and function lives in the companion object, so callers
 * use NativeAds.loadX and NativeAds.showX directly and all screens share the same ads.
 */
class NativeAds {
    companion object {
        /**
         * Each slot holds the most recent native ad loaded for one placement. A later successful
         * load of the same placement overwrites it, and the matching show function reads it. A
         * slot stays null until its first successful load.
         */
        var nativeLanguage: NativeAd? = null
        var nativeSetting: NativeAd? = null
        var nativeHome: NativeAd? = null
        var nativeLanguageHome: NativeAd? = null
        var nativeGenerate: NativeAd? = null
        var nativeSummaryType: NativeAd? = null
        var nativeAdOnboard: NativeAd? = null

        /**
         * Guards only loadNativeAdGenerate. It is set true when an attempt starts and cleared when
         * an ad arrives or when every ID has failed.
         */
        var isLoadingNativeGenerate: Boolean = false

        /**
         * Ordered fallback list shared by the setting, language, language-home, generate,
         * summary-type and item loaders. Entry 0 is tried first and each failure moves one entry
         * on, so with two entries a call makes at most two requests before giving up.
         */
        val adUnitIds = listOf(
            "YOUR_NATIVE_AD_UNIT_ID_1",
            "YOUR_NATIVE_AD_UNIT_ID_2",
        )

        /**
         * Separate fallback list read only by loadNativeAdOnboard, tried in the same first-to-last
         * order.
         */
        val onboardAdUnitIds = listOf(
            "YOUR_NATIVE_AD_UNIT_ID_3",//onboard 1
            "YOUR_NATIVE_AD_UNIT_ID_4"//onboard 2
        )

        /**
         * This getter is re-evaluated on every read, so loadNativeAdHome checks the current
         * Globals.enableHighFloorNativeHome value on each attempt. With the flag on, the chain can
         * try both adUnitIds entries. With it off, the list has one entry, so a single failure
         * sends index 1 past the end and reports failure.
         */
        val homeAdId: List<String>
            get() = if (Globals.enableHighFloorNativeHome) {
                adUnitIds // High-floor ads
            } else {
                listOf(
                    "YOUR_NATIVE_AD_UNIT_ID_2",
                ) // Normal ads
            }

        /**
         * Registers each asset view with the NativeAdView root, fills it from the ad, and calls
         * setNativeAd last so the SDK ties the ad to the registered views. A missing body or
         * call-to-action becomes INVISIBLE and keeps its space, while a missing icon becomes GONE
         * and collapses. Only this full-size variant registers and fills a media view.
         */
        private fun populateNativeAdView(nativeAd: NativeAd, unifiedAdBinding: AdNativeBinding) {
            val adView = unifiedAdBinding.root
            // Set the headline view
            adView.headlineView = unifiedAdBinding.adHeadline
            // Set the body view
            adView.bodyView = unifiedAdBinding.adBody
            // Set the call to action view
            adView.callToActionView = unifiedAdBinding.adCallToAction
            // Set the app icon view
            adView.iconView = unifiedAdBinding.adAppIcon
            // Set the media view
            adView.mediaView = unifiedAdBinding.adMedia

            unifiedAdBinding.adHeadline.text = nativeAd.headline
            val mediaContent = nativeAd.mediaContent
            // Media content is assigned only when present. Otherwise the media view is left
            // untouched.
            if (mediaContent != null) {
                unifiedAdBinding.adMedia.mediaContent = mediaContent
            }

            // Populate other views
            if (nativeAd.body == null) {
                unifiedAdBinding.adBody.visibility = View.INVISIBLE
            } else {
                unifiedAdBinding.adBody.visibility = View.VISIBLE
                unifiedAdBinding.adBody.text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                unifiedAdBinding.adCallToAction.visibility = View.INVISIBLE
            } else {
                unifiedAdBinding.adCallToAction.visibility = View.VISIBLE
                unifiedAdBinding.adCallToAction.text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                unifiedAdBinding.adAppIcon.visibility = View.GONE
            } else {
                // The icon is read again with a safe call, so a null drawable simply clears the
                // image.
                unifiedAdBinding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)
                unifiedAdBinding.adAppIcon.visibility = View.VISIBLE
            }
            // Runs after all view registrations and text assignments, so the SDK binds the ad to
            // the asset views registered at this point.
            adView.setNativeAd(nativeAd)
        }

        /**
         * Follows the same steps as populateNativeAdView for the small layout, but registers and
         * fills no media view.
         */
        private fun populateNativeAdViewSmall(
            nativeAd: NativeAd,
            unifiedAdBinding: AdNativeSmallBinding
        ) {
            val adView = unifiedAdBinding.root
            // Set the headline view
            adView.headlineView = unifiedAdBinding.adHeadline
            // Set the body view
            adView.bodyView = unifiedAdBinding.adBody
            // Set the call to action view
            adView.callToActionView = unifiedAdBinding.adCallToAction
            // Set the app icon view
            adView.iconView = unifiedAdBinding.adAppIcon

            unifiedAdBinding.adHeadline.text = nativeAd.headline

            // Populate other views
            if (nativeAd.body == null) {
                unifiedAdBinding.adBody.visibility = View.INVISIBLE
            } else {
                unifiedAdBinding.adBody.visibility = View.VISIBLE
                unifiedAdBinding.adBody.text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                unifiedAdBinding.adCallToAction.visibility = View.INVISIBLE
            } else {
                unifiedAdBinding.adCallToAction.visibility = View.VISIBLE
                unifiedAdBinding.adCallToAction.text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                unifiedAdBinding.adAppIcon.visibility = View.GONE
            } else {
                unifiedAdBinding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)
                unifiedAdBinding.adAppIcon.visibility = View.VISIBLE
            }
            adView.setNativeAd(nativeAd)
        }

        /**
         * Follows the same steps for the item layout used by showNativeAdItem, without a media
         * view.
         */
        private fun populateNativeAdItem(
            nativeAd: NativeAd,
            unifiedAdBinding: AdNativeItemBinding
        ) {
            val adView = unifiedAdBinding.root
            // Set the headline view
            adView.headlineView = unifiedAdBinding.adHeadline
            // Set the body view
            adView.bodyView = unifiedAdBinding.adBody
            // Set the call to action view
            adView.callToActionView = unifiedAdBinding.adCallToAction
            // Set the app icon view
            adView.iconView = unifiedAdBinding.adAppIcon

            unifiedAdBinding.adHeadline.text = nativeAd.headline

            // Populate other views
            if (nativeAd.body == null) {
                unifiedAdBinding.adBody.visibility = View.INVISIBLE
            } else {
                unifiedAdBinding.adBody.visibility = View.VISIBLE
                unifiedAdBinding.adBody.text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                unifiedAdBinding.adCallToAction.visibility = View.INVISIBLE
            } else {
                unifiedAdBinding.adCallToAction.visibility = View.VISIBLE
                unifiedAdBinding.adCallToAction.text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                unifiedAdBinding.adAppIcon.visibility = View.GONE
            } else {
                unifiedAdBinding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)
                unifiedAdBinding.adAppIcon.visibility = View.VISIBLE
            }
            adView.setNativeAd(nativeAd)
        }

        /**
         * Loads into nativeSetting, starting from index (normally left at 0). Example with two
         * IDs: index 0 fails, so the listener calls again with 1. If index 1 fails, the call with
         * 2 sees 2 >= 2 and runs onAdFailed exactly once. Only one of the two callbacks runs per
         * chain.
         */
        fun loadNativeAdSetting(
            context: Context,
            index: Int = 0,
            onAdLoaded: () -> Unit,
            onAdFailed: () -> Unit
        ) {
            // This is the stopping condition for the retry recursion. It also means an empty list
            // reports failure at once, without making a request.
            if (index >= adUnitIds.size) {
                onAdFailed()
                return
            }
            // A new AdLoader is built for every attempt, bound to the ID at the current index.
            val adLoader = AdLoader.Builder(context, adUnitIds[index]).forNativeAd { ad ->
                nativeSetting = ad
                // On each paid event the revenue, given in micros, is divided by one million (for
                // example, 250000 micros becomes 0.25). It is then sent to Adjust with the ad's
                // currency code.
                nativeSetting?.setOnPaidEventListener(
                    OnPaidEventListener { adValue: AdValue ->
                        val value = adValue.valueMicros / 1000000.0
                        val adRevenue = AdjustAdRevenue("admob_sdk")
                        adRevenue.setRevenue(value, adValue.currencyCode)
                        // The placement is the simple class name of the context that started the
                        // load, such as the calling activity's class.
                        adRevenue.setAdRevenuePlacement(context.javaClass.getSimpleName())
                        Adjust.trackAdRevenue(adRevenue)
                    })
                // Runs after the slot is assigned, so the callback can call showNativeAdSetting at
                // once.
                onAdLoaded() // Notify success
            }.withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
            ).withAdListener(object : AdListener() {
                // Sets the shared Globals.resumeAds flag and then logs the click under the label
                // "Native Setting".
                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.resumeAds = true
                    logEventClick(context, "Native Setting")
                }

                // The error details are ignored. Any failure moves on to the next ID, and the
                // original callbacks are passed along so the first caller still hears the result.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loadNativeAdSetting(
                        context,
                        index + 1,
                        onAdLoaded,
                        onAdFailed
                    ) // Retry with next ID
                }

                // The SDK calls this when the ad is counted as seen, which happens after
                // setNativeAd binds it in a populate function.
                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(context, "Native Setting")
                }
            }).build()
            // The request carries no targeting and is asynchronous. This function returns before
            // any listener or callback runs.
            adLoader.loadAd(AdManagerAdRequest.Builder().build())
        }

        /**
         * Uses the same fallback chain over adUnitIds, storing into nativeLanguage and logging
         * under "Native Language".
         */
        fun loadNativeAdLanguage(
            context: Context,
            index: Int = 0,
            onAdLoaded: () -> Unit,
            onAdFailed: () -> Unit
        ) {
            if (index >= adUnitIds.size) {
                // Running past the list's end means every ID has failed for this chain.
                onAdFailed() // Notify failure if all IDs fail
                return
            }
            val adLoader = AdLoader.Builder(context, adUnitIds[index]).forNativeAd { ad ->
                nativeLanguage = ad
                nativeLanguage?.setOnPaidEventListener(
                    OnPaidEventListener { adValue: AdValue ->
                        val value = adValue.valueMicros / 1000000.0
                        val adRevenue = AdjustAdRevenue("admob_sdk")
                        adRevenue.setRevenue(value, adValue.currencyCode)
                        adRevenue.setAdRevenuePlacement(context.javaClass.getSimpleName())
                        Adjust.trackAdRevenue(adRevenue)
                    })
                onAdLoaded() // Notify success
            }.withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
            ).withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.resumeAds = true
                    logEventClick(context, "Native Language")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loadNativeAdLanguage(
                        context,
                        index + 1,
                        onAdLoaded,
                        onAdFailed
                    ) // Try next ID
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(context, "Native Language")
                }
            }).build()
            adLoader.loadAd(AdManagerAdRequest.Builder().build())
        }

        /**
         * Uses the same fallback chain over adUnitIds, storing into nativeLanguageHome and logging
         * under "Native Language Home".
         */
        fun loadNativeAdLanguageHome(
            context: Context,
            index: Int = 0,
            onAdLoaded: () -> Unit,
            onAdFailed: () -> Unit
        ) {
            if (index >= adUnitIds.size) {
                onAdFailed() // Notify failure if all IDs fail
                return
            }
            val adLoader = AdLoader.Builder(context, adUnitIds[index]).forNativeAd { ad ->
                nativeLanguageHome = ad
                nativeLanguageHome?.setOnPaidEventListener(
                    OnPaidEventListener { adValue: AdValue ->
                        val value = adValue.valueMicros / 1000000.0
                        val adRevenue = AdjustAdRevenue("admob_sdk")
                        adRevenue.setRevenue(value, adValue.currencyCode)
                        adRevenue.setAdRevenuePlacement(context.javaClass.getSimpleName())
                        Adjust.trackAdRevenue(adRevenue)
                    })
                onAdLoaded() // Notify success
            }.withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
            ).withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.resumeAds = true
                    logEventClick(context, "Native Language Home")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loadNativeAdLanguageHome(
                        context,
                        index + 1,
                        onAdLoaded,
                        onAdFailed
                    ) // Try next ID
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(context, "Native Language Home")
                }
            }).build()
            adLoader.loadAd(AdManagerAdRequest.Builder().build())
        }

        /**
         * Reads homeAdId instead of adUnitIds, so the number of attempts depends on the high-floor
         * flag at the time of each attempt.
         */
        fun loadNativeAdHome(
            context: Context,
            index: Int = 0,
            onAdLoaded: () -> Unit,
            onAdFailed: () -> Unit
        ) {
            if (index >= homeAdId.size) {
                onAdFailed() // Notify failure if all IDs fail
                return
            }
            // homeAdId is read again here, so the ID comes from the current flag value, the same
            // as the size check above.
            val adLoader = AdLoader.Builder(context, homeAdId[index]).forNativeAd { ad ->
                nativeHome = ad
                nativeHome?.setOnPaidEventListener(
                    OnPaidEventListener { adValue: AdValue ->
                        val value = adValue.valueMicros / 1000000.0
                        val adRevenue = AdjustAdRevenue("admob_sdk")
                        adRevenue.setRevenue(value, adValue.currencyCode)
                        adRevenue.setAdRevenuePlacement(context.javaClass.getSimpleName())
                        Adjust.trackAdRevenue(adRevenue)
                    })
                onAdLoaded() // Notify success
            }.withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
            ).withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.resumeAds = true
                    logEventClick(context, "Native Home")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Recurses with the next index. The bounds check at the top then decides
                    // whether another request is made.
                    loadNativeAdHome(context, index + 1, onAdLoaded, onAdFailed) // Retry
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(context, "Native Home")
                }
            }).build()
            adLoader.loadAd(AdManagerAdRequest.Builder().build())
        }

        /**
         * This is the only loader that guards against overlapping calls. A fresh call (index 0)
         * while a chain is in flight returns without running either callback, so that caller hears
         * nothing. Retries pass index above 0 and skip the guard. Example: call A starts ID 0, and
         * call B arrives and returns at once. When ID 0 fails, A retries with index 1 past the
         * guard.
         */
        fun loadNativeAdGenerate(
            context: Context,
            index: Int = 0,
            onAdLoaded: () -> Unit,
            onAdFailed: () -> Unit
        ) {
            if (isLoadingNativeGenerate && index == 0) return // Only block duplicate call for the first ID

            // The flag is cleared before onAdFailed, so the failure callback can start a new chain
            // without being blocked.
            if (index >= adUnitIds.size) {
                isLoadingNativeGenerate = false
                onAdFailed()
                return
            }

            // The flag is set on every attempt, retries included, so it stays true across the
            // whole chain.
            isLoadingNativeGenerate = true // Mark that an ad is being loaded

            val adLoader = AdLoader.Builder(context, adUnitIds[index])
                .forNativeAd { ad ->
                    isLoadingNativeGenerate = false // Reset flag once ad is loaded
                    // By this point the flag has been cleared, so onAdLoaded below may start
                    // another load of this placement.
                    nativeGenerate = ad
                    nativeGenerate?.setOnPaidEventListener(OnPaidEventListener { adValue ->
                        val value = adValue.valueMicros / 1_000_000.0
                        val adRevenue = AdjustAdRevenue("admob_sdk")
                        adRevenue.setRevenue(value, adValue.currencyCode)
                        adRevenue.setAdRevenuePlacement(context.javaClass.simpleName)
                        Adjust.trackAdRevenue(adRevenue)
                    })
                    onAdLoaded()
                }
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
                )
                .withAdListener(object : AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        Globals.resumeAds = true
                        logEventClick(context, "Native Generate")
                    }

                    // Retries pass index above 0, so the in-flight guard at the top does not stop
                    // them.
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        loadNativeAdGenerate(context, index + 1, onAdLoaded, onAdFailed) // Retry next ID
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        logEventImpression(context, "Native Generate")
                    }
                }).build()

            adLoader.loadAd(AdManagerAdRequest.Builder().build())
        }

        /**
         * Uses the same fallback chain over adUnitIds, storing into nativeSummaryType and logging
         * under "Native SummaryType".
         */
        fun loadNativeAdSummaryType(
            context: Context,
            index: Int = 0,
            onAdLoaded: () -> Unit,
            onAdFailed: () -> Unit
        ) {
            if (index >= adUnitIds.size) {
                onAdFailed() // All IDs failed
                return
            }
            val adLoader = AdLoader.Builder(context, adUnitIds[index]).forNativeAd { ad ->
                nativeSummaryType = ad
                nativeSummaryType?.setOnPaidEventListener(
                    OnPaidEventListener { adValue: AdValue ->
                        val value = adValue.valueMicros / 1000000.0
                        val adRevenue = AdjustAdRevenue("admob_sdk")
                        adRevenue.setRevenue(value, adValue.currencyCode)
                        adRevenue.setAdRevenuePlacement(context.javaClass.getSimpleName())
                        Adjust.trackAdRevenue(adRevenue)
                    })
                onAdLoaded() // Notify success
            }.withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
            ).withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.resumeAds = true
                    logEventClick(context, "Native SummaryType")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loadNativeAdSummaryType(
                        context,
                        index + 1,
                        onAdLoaded,
                        onAdFailed
                    ) // Try next ID
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(context, "Native SummaryType")
                }
            }).build()
            adLoader.loadAd(AdManagerAdRequest.Builder().build())
        }

        /**
         * Uses the same fallback chain, but over onboardAdUnitIds, storing into nativeAdOnboard
         * and logging under "Native Onboard".
         */
        fun loadNativeAdOnboard(
            context: Context,
            index: Int = 0,
            onAdLoaded: () -> Unit,
            onAdFailed: () -> Unit
        ) {
            if (index >= onboardAdUnitIds.size) {
                onAdFailed() // All IDs failed
                return
            }
            // Entry 0 of onboardAdUnitIds is tried before entry 1.
            val adLoader = AdLoader.Builder(context, onboardAdUnitIds[index]).forNativeAd { ad ->
                nativeAdOnboard = ad
                nativeAdOnboard?.setOnPaidEventListener(
                    OnPaidEventListener { adValue: AdValue ->
                        val value = adValue.valueMicros / 1000000.0
                        val adRevenue = AdjustAdRevenue("admob_sdk")
                        adRevenue.setRevenue(value, adValue.currencyCode)
                        adRevenue.setAdRevenuePlacement(context.javaClass.getSimpleName())
                        Adjust.trackAdRevenue(adRevenue)
                    })
                onAdLoaded() // Notify success
            }.withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
            ).withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.resumeAds = true
                    logEventClick(context, "Native Onboard")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loadNativeAdOnboard(
                        context,
                        index + 1,
                        onAdLoaded,
                        onAdFailed
                    ) // Try next ID
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(context, "Native Onboard")
                }
            }).build()
            adLoader.loadAd(AdManagerAdRequest.Builder().build())
        }

        /**
         * Unlike the other loaders, this one stores nothing in a companion slot. Each loaded ad
         * goes straight to completion, so separate calls produce separate ads held by the caller.
         * Completion receives null once every ID has failed, so either an ad or null arrives
         * exactly once per chain.
         */
        fun loadNativeAdsItem(activity: Activity, index: Int = 0, completion: (NativeAd?) -> Unit) {
            if (index >= adUnitIds.size) {
                completion(null) // All IDs failed
                return
            }
            val adLoader = AdLoader.Builder(activity, adUnitIds[index])
                .forNativeAd { nativeAd ->
                    nativeAd.setOnPaidEventListener(
                        OnPaidEventListener { adValue: AdValue ->
                            val value = adValue.valueMicros / 1000000.0
                            val adRevenue = AdjustAdRevenue("admob_sdk")
                            adRevenue.setRevenue(value, adValue.currencyCode)
                            // Revenue is tagged with the activity's simple class name, the same
                            // way the context-based loaders tag theirs.
                            adRevenue.setAdRevenuePlacement(activity.javaClass.getSimpleName())
                            Adjust.trackAdRevenue(adRevenue)
                        })
                    completion(nativeAd)// Return the ad object
                }
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
                )
                .withAdListener(object : AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        Globals.resumeAds = true
                        logEventClick(activity, "Native Item Photo")
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // The same completion is passed down the chain, so the caller hears only
                        // the final result, not each failed attempt.
                        loadNativeAdsItem(activity, index + 1, completion) // Try next ID
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        logEventImpression(activity, "Native Item Photo")
                    }
                })
                .build()

            adLoader.loadAd(AdManagerAdRequest.Builder().build())
        }

        /**
         * Binds nativeHome if it is loaded, then replaces the frame's children with the binding
         * root. If nativeHome is null, the root is still added without an ad.
         */
        fun showNativeAdHome(adFrame: RelativeLayout, unifiedAdBinding: AdNativeBinding) {
            nativeHome?.let { populateNativeAdView(it, unifiedAdBinding) }
            // removeAllViews runs before addView. This detaches the root if this frame already
            // holds it, since Android throws when a view that already has a parent is added again.
            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)
        }

        /**
         * Works like showNativeAdHome but reads nativeGenerate.
         */
        fun showNativeAdGenerate(adFrame: RelativeLayout, unifiedAdBinding: AdNativeBinding) {
            nativeGenerate?.let { populateNativeAdView(it, unifiedAdBinding) }
            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)
        }

        /**
         * Works like showNativeAdHome but reads nativeSummaryType.
         */
        fun showNativeAdSummaryType(adFrame: RelativeLayout, unifiedAdBinding: AdNativeBinding) {
            nativeSummaryType?.let { populateNativeAdView(it, unifiedAdBinding) }
            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)
        }

        /**
         * Works like showNativeAdHome but reads nativeAdOnboard.
         */
        fun showNativeAdOnboard(adFrame: RelativeLayout, unifiedAdBinding: AdNativeBinding) {
            nativeAdOnboard?.let { populateNativeAdView(it, unifiedAdBinding) }
            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)
        }

        /**
         * Works like showNativeAdHome but reads nativeSetting.
         */
        fun showNativeAdSetting(adFrame: RelativeLayout, unifiedAdBinding: AdNativeBinding) {
            nativeSetting?.let { populateNativeAdView(it, unifiedAdBinding) }
            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)
        }

        /**
         * Works like showNativeAdHome but reads nativeLanguage.
         */
        fun showNativeAdLanguage(adFrame: RelativeLayout, unifiedAdBinding: AdNativeBinding) {
            nativeLanguage?.let { populateNativeAdView(it, unifiedAdBinding) }
            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)
        }

        /**
         * Works like showNativeAdHome but reads nativeLanguageHome.
         */
        fun showNativeAdLanguageHome(adFrame: RelativeLayout, unifiedAdBinding: AdNativeBinding) {
            nativeLanguageHome?.let { populateNativeAdView(it, unifiedAdBinding) }
            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)
        }

        /**
         * Takes the ad directly, typically one delivered by loadNativeAdsItem's completion, and
         * fills the item layout before swapping it into the frame.
         */
        fun showNativeAdItem(
            nativeAdItem: NativeAd,
            adFrame: RelativeLayout,
            unifiedAdBinding: AdNativeItemBinding
        ) {
            populateNativeAdItem(nativeAdItem, unifiedAdBinding)

            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)
        }

        /**
         * Logs a NATIVE_AD_CLICK Firebase event. The placement label, such as "Native Home", goes
         * under the standard ITEM_ID parameter.
         */
        internal fun logEventClick(context: Context, placement: String) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, placement)
            FirebaseAnalytics.getInstance(context).logEvent("NATIVE_AD_CLICK", bundle)
        }

        /**
         * Sends the same Adjust event for every placement, then a Firebase NATIVE_AD_IMPRESSION
         * event that carries the placement label. Only the Firebase event tells placements apart.
         */
        internal fun logEventImpression(context: Context, placement: String) {
            val adjustEvent = AdjustEvent("YOUR_ADJUST_EVENT_TOKEN")
            Adjust.trackEvent(adjustEvent)
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, placement)
            FirebaseAnalytics.getInstance(context).logEvent("NATIVE_AD_IMPRESSION", bundle)
        }
    }
}
