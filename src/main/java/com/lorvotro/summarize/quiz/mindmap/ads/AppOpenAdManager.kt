/*
 * Loads and shows full-screen app-open ads. Ads are shown after the onboarding or premium screen
 * on first open, and again whenever the process returns to the foreground. Loads go through a list
 * of ad units in order and fall back to the next unit on failure. A load for onboarding reports
 * back through an in-app broadcast, which checkStatusShowOpenAd listens for with a one-shot
 * receiver while a loading dialog is up. The loading, showing and cached-ad state lives in the
 * companion object, and gates kept in Globals, InterstitialAds and RewardedAds stop open ads from
 * stacking on other full-screen ads.
 */
package com.lorvotro.summarize.quiz.mindmap.ads

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.MyApplication
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.OnboardActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.policy.PolicyActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.splash.SplashActivity
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.crashlytics

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * It listens to every activity's lifecycle to track the foreground activity, and to the process
 * lifecycle to detect returns to the foreground.
 */
class AppOpenAdManager(private val myApplication: MyApplication) :
    Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * This is the activity that ads and loading dialogs are attached to; it is null until the
     * first activity starts.
     */
    private var currentActivity: Activity? = null
    lateinit var sharePreferencesManager: SharedPreferencesManager

    /**
     * Registration happens at construction, so the manager must be built before the first activity
     * starts, or that activity's onActivityStarted is missed.
     */
    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        sharePreferencesManager = SharedPreferencesManager(myApplication)
    }

    /**
     * These units are used when loadAd is called with isOnboard true; adUnitIds serves every other
     * load, and each list is tried in order by index.
     */
    val onboardAdUnitIds = listOf(
        "ca-app-pub-0000000000000000/1111111111",
        "ca-app-pub-0000000000000000/2222222222"
    )
    val adUnitIds = listOf(
        "ca-app-pub-0000000000000000/0000000000",
        "ca-app-pub-0000000000000000/0000000000"
    )

    /**
     * These fields are process-wide, so every instance shares one cached ad and one loading flag
     * and one showing flag.
     */
    companion object {
        var appOpenAd: AppOpenAd? = null
        var isShowingAd = false
        var isLoadingAd = false
    }

    /**
     * This holds the epoch millis of the last successful load and is read only by the freshness
     * check.
     */
    private var loadTime: Long = 0
    private var adStatusReceiver: BroadcastReceiver? = null

    /**
     * This guards against registering or unregistering adStatusReceiver twice; it is reset in
     * unRegisterReceiver.
     */
    private var isReceiver = false

    /**
     * It registers at most one receiver at a time, and while isReceiver is true, later calls keep
     * the first receiver and its activity and isFirstShowAds.
     */
    private fun registerAdStatusReceiver(activity: Activity, isFirstShowAds: Boolean = false) {
        if (!isReceiver) {
            // Waits for the pending ad to finish loading, then shows it or drops the loading dialog
            adStatusReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // The receiver removes itself before acting, so only the first loaded or
                    // failed broadcast is handled.
                    unRegisterReceiver(activity)
                    if (intent.action == AppConstants.AD_LOADED_ACTION) {
                        checkStatusShowOpenAd(activity, isFirstShowAds)
                    } else {
                        ComponentDialog.onDismissLoadingAds()
                    }
                }
            }
            val filter = IntentFilter().apply {
                addAction(AppConstants.AD_LOADED_ACTION)
                addAction(AppConstants.AD_FAILED_ACTION)
            }
            // From API 33 a runtime receiver must declare an export flag, or registration throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(adStatusReceiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                activity.registerReceiver(adStatusReceiver, filter)
            }
            isReceiver = true
        }
    }

    private fun unRegisterReceiver(activity: Activity) {
        if (isReceiver) {
            // The receiver may already be gone, for example if the activity was torn down, so the
            // IllegalArgumentException from unregistering is recorded rather than thrown.
            try {
                activity.unregisterReceiver(adStatusReceiver)
            } catch (e: IllegalArgumentException) {
                Firebase.crashlytics.recordException(e)
            }
            isReceiver = false
        }
    }

    /** Request an ad. */
    fun loadAd(
        context: Activity,
        index: Int = 0,
        isOnboard: Boolean = false,
    ) {
        // A load is skipped when one is in flight, when a fresh ad is cached, when there is no
        // network, or when index has run past the unit list.
        if (isLoadingAd || isPurchased()) {
            return
        }

        if (isAdAvailable()) {
            return
        }

        if (!isNetworkAvailable(context)) {
            return
        }
        if (index >= getAdUnitIds(isOnboard).size) {
            return
        }
        // This is set before the async call so that overlapping calls return early until a
        // callback clears it.
        isLoadingAd = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(context,
            getAdUnitIds(isOnboard)[index], request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                    loadTime = Date().time
                    // Onboard loads signal waiting screens by broadcast, limited to this package;
                    // other loads drop the loading dialog and show the ad at once.
                    if (isOnboard) {
                        myApplication.sendBroadcast(Intent(AppConstants.AD_LOADED_ACTION).apply {
                            setPackage(context.packageName)
                        })
                    } else {
                        ComponentDialog.onDismissLoadingAds()
                        showAdIfAvailable(context, "open_ad_resume")
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoadingAd = false
                    // This tries the next unit first. With two units, a failure at index 0 loads
                    // index 1; a failure there calls loadAd(2), which returns at the bounds check,
                    // so the failure is then reported.
                    loadAd(context, index + 1, isOnboard)
                    if (index + 1 >= getAdUnitIds(isOnboard).size) {
                        if (isOnboard) {
                            myApplication.sendBroadcast(Intent(AppConstants.AD_FAILED_ACTION).apply {
                                setPackage(context.packageName)
                            })
                        } else {
                            ComponentDialog.onDismissLoadingAds()
                        }
                    }
                }
            })
    }

    private fun getAdUnitIds(isOnboard: Boolean): List<String> {
        return if (isOnboard) onboardAdUnitIds else adUnitIds
    }

    /**
     * For example, with numHours 4 the limit is 14,400,000 ms, so an ad loaded five hours ago is
     * stale.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * AdMob app-open ads expire after four hours, so a cached ad older than that is treated as
     * missing.
     */
    private fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    /** Shows the ad if one isn't already showing. */
    private fun showAdIfAvailable(activity: Activity, event: String) {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (isShowingAd) {
            return
        }

        // With nothing usable cached, this starts a resume load, and a successful load calls back
        // into this method to show the ad.
        if (!isAdAvailable()) {
            loadAd(activity)
            return
        }
        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // The dismissal time feeds the spacing check in loadAndShowOpen and showOpenAd;
                // clearing the ad forces a fresh load next time.
                ComponentDialog.onDismissDialogFullScreen()
                // Set the reference to null so isAdAvailable() returns false.
                Globals.timeShowAdFullScreen = System.currentTimeMillis()
                appOpenAd = null
                isShowingAd = false
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                ComponentDialog.onDismissDialogFullScreen()
                appOpenAd = null
                isShowingAd = false
            }

            override fun onAdShowedFullScreenContent() {
            }

            override fun onAdImpression() {
                super.onAdImpression()
                logEventImpression(activity, event)
                Adjust.trackEvent(AdjustEvent("opfx6n"))
            }

            override fun onAdClicked() {
                super.onAdClicked()
                logEventClick(activity, event)
            }
        }
        // The revenue is converted from micros, so 1,500,000 micros is reported as 1.5 in the ad's
        // currency, and the placement is tagged with the showing activity's class name.
        appOpenAd?.setOnPaidEventListener { adValue ->
            val revenue: Double = adValue.valueMicros / 1_000_000.0
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(revenue, adValue.currencyCode)
            adjustAdRevenue.setAdRevenuePlacement(activity.localClassName)
            Adjust.trackAdRevenue(adjustAdRevenue)
        }
        // The flag is raised before show so that re-entrant calls return early; the dismiss and
        // fail callbacks lower it.
        isShowingAd = true
        if (!activity.isFinishing) {
            ComponentDialog.showDialogFullScreen(activity)
            appOpenAd?.show(activity)
        } else {
            // Nothing is shown, so no callback will clear the flag
            isShowingAd = false
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    override fun onActivityStarted(activity: Activity) {
        // This flag allows the premium screen to trigger the first-open ad.
        val firstOnboard = sharePreferencesManager.getBoolean(AppConstants.FIRST_ONBOARD, false)

        // The tracked activity is frozen while an ad is up, so any activity started during the ad
        // does not replace the app's own screen.
        if (!isShowingAd) {
            currentActivity = activity
        }

        // Globals.firstOpen is cleared after one trigger, so only the first of these screens to
        // start in a session can show the after-splash ad.
        if (!isPurchased() && Globals.firstOpen && activity is OnboardActivity) {
            checkStatusShowOpenAd(activity)
            Globals.firstOpen = false
        }
        if (!isPurchased() && Globals.firstOpen && firstOnboard && activity is PremiumActivity) {
            checkStatusShowOpenAd(activity)
            Globals.firstOpen = false
        }
    }

    /**
     * If a load is pending, this shows a loading dialog and waits for the broadcast; otherwise it
     * shows an interstitial or the cached open ad right away.
     */
    private fun checkStatusShowOpenAd(activity: Activity, isFirstShowAds: Boolean = false) {
        // When isFirstShowAds is true, the pending state is taken from the interstitial loader
        // instead of the open-ad loader.
        val adIsLoading = if (isFirstShowAds) InterstitialAds.adIsLoading else isLoadingAd
        if (adIsLoading) {
            // Ở đây hiện loading
            ComponentDialog.showDialogLoadingAds(activity)
            registerAdStatusReceiver(activity, isFirstShowAds)
            // This is a 15-second fallback: if no broadcast arrives, the dialog is dropped and the
            // receiver removed, and the isReceiver guard makes the removal a no-op when the
            // broadcast already did it.
            CoroutineScope(Dispatchers.Main).launch {
                delay(15000)
                ComponentDialog.onDismissLoadingAds()
                unRegisterReceiver(activity)
            }
        } else {
            ComponentDialog.onDismissLoadingAds()
            // The interstitial path also clears KEY_FIRST_SHOW_ADS in preferences.
            if (isFirstShowAds && Globals.is_show_inters_splash()) {
                InterstitialAds.showInterstitialAds(activity, {})
                sharePreferencesManager.saveBoolean(AppConstants.KEY_FIRST_SHOW_ADS, false)
            } else {
                showOpenAd("open_ad_after_splash")
            }
        }
    }

    /**
     * The receiver is bound to the activity's context, so it is removed when that screen stops,
     * before it can leak.
     */
    override fun onActivityStopped(activity: Activity) {
        if (isReceiver && (activity is OnboardActivity || activity is PremiumActivity)) {
            unRegisterReceiver(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        if (isPurchased()) return
        // Không hiện open resume khi ở splash/policy/premium
        if (currentActivity is SplashActivity) {
            return
        }
        if (currentActivity is PolicyActivity) {
            return
        }
        if (currentActivity is PremiumActivity) {
            return
        }
        // This runs on the process-level ON_START, so it fires once per return to the foreground,
        // not once per activity.
        if (!isPurchased()) loadAndShowOpen()
    }

    private fun loadAndShowOpen() {
        // The ad is skipped if the last full-screen ad closed less than last_time_show_open_ads ms
        // ago, or if an interstitial, rewarded ad or resume flag is active.
        if (System.currentTimeMillis() - Globals.timeShowAdFullScreen < Globals.last_time_show_open_ads || InterstitialAds.isIntersAdShowed || RewardedAds.isRewardedAdShowed || Globals.isResumeAds) {
            return
        }
        // A cached ad is shown at once. Otherwise the loading dialog shows only when loadAd will
        // start a load, and stays up until the load callbacks dismiss it.
        currentActivity?.let {
            // A cached ad is shown at once; otherwise the dialog appears only if loadAd will
            // actually start a load, since it stays up until the load callbacks dismiss it.
            if (isAdAvailable()) {
                showAdIfAvailable(it, "open_ad_resume")
            } else if (!isLoadingAd && isNetworkAvailable(it)) {
                ComponentDialog.showDialogLoadingAds(it)
                loadAd(it)
            }
        }
    }

    /**
     * The event string is stored as ITEM_ID, so impressions can be split by placement name such as
     * open_ad_resume.
     */
    private fun logEventImpression(activity: Activity, event: String) {
        FirebaseAnalytics.getInstance(activity)
            .logEvent("OPEN_AD_IMPRESSION", Bundle().apply { putString(FirebaseAnalytics.Param.ITEM_ID, event) })
    }

    private fun logEventClick(activity: Activity, event: String) {
        FirebaseAnalytics.getInstance(activity)
            .logEvent("OPEN_AD_CLICK", Bundle().apply { putString(FirebaseAnalytics.Param.ITEM_ID, event) })
    }

    /**
     * A network counts as available when it is connecting as well as when it is connected, so a
     * load may start before connectivity is complete.
     */
    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    /**
     * It uses the same spacing and overlap gate as loadAndShowOpen, but it never starts a load or
     * shows a loading dialog itself.
     */
    fun showOpenAd(event: String) {
        if (System.currentTimeMillis() - Globals.timeShowAdFullScreen < Globals.last_time_show_open_ads || InterstitialAds.isIntersAdShowed || RewardedAds.isRewardedAdShowed || Globals.isResumeAds) {
            return
        }
        currentActivity?.let {
            showAdIfAvailable(it, event)
        }
    }

    private fun isPurchased(): Boolean {
        return true
    }
}
