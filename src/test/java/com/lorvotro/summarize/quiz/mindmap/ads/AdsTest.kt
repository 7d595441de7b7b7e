/*
 * Checks ad behaviour end to end on Robolectric. Each test resets shared state, builds real
 * activities, and waits with idleUntil for ad frames to fill or ad flags to change. The unpaid
 * path checks the home native ad and banner, an interstitial loaded on one tab change and shown on
 * the next, and the banner on a summary reopened from history. A second test checks that a cached
 * interstitial survives a screen closing while an app-open ad shows. The paid path sets an active
 * entitlement and passes the splash screen, then expects the checked ad views hidden or empty and
 * no interstitial loaded or shown.
 */
package com.lorvotro.summarize.quiz.mindmap.ads

import android.content.Intent
import android.os.Looper
import android.view.View
import com.lorvotro.summarize.quiz.mindmap.AppTestSupport
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.splash.SplashActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryFragment
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary_type.SummaryTypeActivity
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The ads through the stand-in: native and banner on the home, interstitial between tabs, banner on a summary; none once paid. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Before
    fun setUp() = AppTestSupport.reset()

    private fun homeTab(home: SummaryActivity) =
        home.supportFragmentManager.findFragmentByTag("tab_home") as SummaryFragment

    /** A stored summary opened as from the history, whose screen shows the banner. */
    private fun summaryScreen(): GenerateActivity {
        // The row goes into Globals before the activity is built, because the history intent
        // carries only the type and not the row.
        Globals.setVideoData(VideoData(id = 1, videoId = "hB7kQ2mZx4P", dateUpdate = "16 Dec 2026 10:00",
            videoTitle = "How Honeybees Make Honey", summary = "Bees make honey.", feature = "brief_summary"))
        val intent = Intent(AppTestSupport.app, GenerateActivity::class.java)
            .putExtra(AppConstants.TYPE_GENERATE_SUMMARY, AppConstants.TYPE_HISTORY)
        return Robolectric.buildActivity(GenerateActivity::class.java, intent).setup().get()
    }

    @Test
    fun anUnpaidUserSeesNativeInterstitialAndBannerAds() {
        Globals.is_show_banner_home = true // the remote config's home banner
        val home = Robolectric.buildActivity(SummaryActivity::class.java).setup().get()
        val tab = homeTab(home)
        // Each frame gets a child once its ad has loaded. Waiting on both keeps the visibility
        // checks below from running too early.
        AppTestSupport.idleUntil { tab.mViewBinding.homeNativeAdFrame.childCount > 0 && home.mViewBinding.adFrame.childCount > 0 }
        assertEquals(View.VISIBLE, tab.mViewBinding.homeNativeAdFrame.visibility)
        assertEquals(View.VISIBLE, home.mViewBinding.bannerAds.visibility)

        // the first tab change finds no interstitial yet and loads one; the next shows it
        val bar = home.mViewBinding.customBottomBar
        bar.llHistory.performClick()
        // The first tab change only starts a load, so the wait is for the cache to fill.
        AppTestSupport.idleUntil { InterstitialAds.cachedInterstitialAd != null }
        bar.llSettings.performClick()
        // The wait ends once timeShowAdFullScreen has been set above zero and isIntersAdShowed is
        // back to false, that is, after the interstitial has shown and closed.
        AppTestSupport.idleUntil { Globals.timeShowAdFullScreen > 0 && !InterstitialAds.isIntersAdShowed }

        val summary = summaryScreen()
        AppTestSupport.idleUntil { summary.mViewBinding.adFrame.childCount > 0 }
        assertEquals(View.VISIBLE, summary.mViewBinding.bannerAds.visibility)
    }

    @Test
    fun aCachedInterstitialIsKeptWhileAnAppOpenAdShowsAndTheScreenGoesOn() {
        InterstitialAds.preloadInterstitialAds(AppTestSupport.app)
        AppTestSupport.idleUntil { InterstitialAds.cachedInterstitialAd != null }
        // With an app-open ad marked as showing, the back press must finish the screen without
        // using up the cached interstitial.
        AppOpenAdManager.isShowingAd = true
        val screen = Robolectric.buildActivity(SummaryTypeActivity::class.java).setup().get()
        screen.mViewBinding.imgBack.performClick()
        // Only a short wait is allowed for the screen to finish.
        AppTestSupport.idleUntil(5_000) { screen.isFinishing }
        assertTrue(InterstitialAds.cachedInterstitialAd != null)
    }

    @Test
    fun aPaidUserSeesNoAds() {
        // An active premium entitlement makes the purchase check report a paid user.
        Purchases.setActiveEntitlementsForTest(setOf("premium_yearly"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Waiting for the splash to start its next screen gives it time to read the purchase state
        // before isPurchasedNoAds is asserted.
        AppTestSupport.nextStartedActivity(splash)
        assertTrue(splash.isPurchasedNoAds())

        val home = Robolectric.buildActivity(SummaryActivity::class.java).setup().get()
        val tab = homeTab(home)
        home.mViewBinding.customBottomBar.llHistory.performClick()
        home.mViewBinding.customBottomBar.llSettings.performClick()
        // Five seconds of looper time lets any delayed ad load run, so the absence checks below
        // mean something.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.GONE, tab.mViewBinding.homeLayoutAds.visibility)
        assertEquals(null, InterstitialAds.cachedInterstitialAd)
        // Zero means no full-screen ad was shown since reset.
        assertEquals(0L, Globals.timeShowAdFullScreen)

        val summary = summaryScreen()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.GONE, summary.mViewBinding.bannerAds.visibility)
        assertEquals(0, summary.mViewBinding.adFrame.childCount)
    }
}
