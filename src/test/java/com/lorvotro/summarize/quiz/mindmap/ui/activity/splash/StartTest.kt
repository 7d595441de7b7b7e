/*
 * Robolectric tests start SplashActivity cold and check where it routes: to onboarding on the
 * first run, to home on later runs, and to the premium screen for an outside link. They also check
 * the "purchase" preference it writes from RevenueCat entitlements. Each test hands every started
 * intent to the next buildActivity call, so screens are chained as the app chains them. State
 * starts over in setUp.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.splash

import android.content.Intent
import android.net.Uri
import com.lorvotro.summarize.quiz.mindmap.AppTestSupport
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.OnboardActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.adapter.PremiumAdapter
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryFragment
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter, so it is evaluated again on each use and reads the app's manager as it is after
     * setUp's reset.
     */
    private val prefs get() = AppTestSupport.app.dataManager.sharedPreferencesManager

    /**
     * The tests rely on reset giving a first-run state: the first test expects onboarding and a
     * stored purchase of 0.
     */
    @Before
    fun setUp() = AppTestSupport.reset()

    /** Runs the splash to its end and returns the screen it opens. */
    private fun runSplash(intent: Intent? = null): Intent {
        // setup() drives the activity through create, start and resume; a null intent gives
        // Robolectric's default launch intent.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        return AppTestSupport.nextStartedActivity(splash)
    }

    @Test
    fun firstRunWalksOnboardingToHomeAndTheNextRunGoesStraightHome() {
        val toOnboard = runSplash()
        assertEquals(OnboardActivity::class.java.name, toOnboard.component?.className)
        // The default -1 tells "never written" apart from 0, so this proves the splash stored 0
        // for an unpaid user.
        assertEquals(0, prefs.getInt("purchase", -1))

        val onboard = Robolectric.buildActivity(OnboardActivity::class.java, toOnboard).setup().get()
        val pager = onboard.mViewBinding.viewPager
        assertFalse(onboard.isPurchased())
        // From page 0, two taps go to page 1 and then page 2; the third tap, on the last page,
        // leaves for home.
        for (page in 1..2) {
            onboard.mViewBinding.layoutNext.performClick()
            assertEquals(page, pager.currentItem)
        }
        // Only on the last page does the button read get_started.
        assertEquals(onboard.getString(R.string.get_started), onboard.mViewBinding.btnNext.text.toString())
        onboard.mViewBinding.layoutNext.performClick()
        val toHome = AppTestSupport.nextStartedActivity(onboard)
        assertEquals(SummaryActivity::class.java.name, toHome.component?.className)

        val home = Robolectric.buildActivity(SummaryActivity::class.java, toHome).setup().get()
        // Home must show SummaryFragment under the tag tab_home as the visible tab.
        val tab = home.supportFragmentManager.findFragmentByTag("tab_home")
        assertTrue(tab is SummaryFragment && tab.isVisible)

        // the next start skips onboarding, and the user is still unpaid
        assertEquals(SummaryActivity::class.java.name, runSplash().component?.className)
        assertEquals(0, prefs.getInt("purchase", -1))
    }

    @Test
    fun anActiveEntitlementIsSavedAsPurchaseOneForWeeklyAndTwoForLonger() {
        // A weekly entitlement is stored as 1.
        Purchases.setActiveEntitlementsForTest(setOf("premium_weekly"))
        runSplash()
        assertEquals(1, prefs.getInt("purchase", -1))

        // Preferences are not reset between the two splashes, so 2 must overwrite the 1 written
        // above.
        Purchases.setActiveEntitlementsForTest(setOf("premium_yearly"))
        // The helper is not used here because the activity is needed for the isPurchased checks
        // below.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppTestSupport.nextStartedActivity(splash)
        assertEquals(2, prefs.getInt("purchase", -1))
        // A stored 2 counts both as purchased and as purchased without ads.
        assertTrue(splash.isPurchased() && splash.isPurchasedNoAds())
    }

    // a phone-sized screen, so that the three plans are laid out
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aPremiumLinkFromOutsideOpensThePremiumScreenWithItsPlans() {
        // The link is built as a browser would send it, with the BROWSABLE category.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lorvotro://app/premium")).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolving against the manifest proves that the splash's intent filter accepts the link.
        val resolved = AppTestSupport.app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(SplashActivity::class.java.name, resolved.name)
        link.setClassName(resolved.packageName, resolved.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        val next = AppTestSupport.nextStartedActivity(splash)
        assertEquals(PremiumActivity::class.java.name, next.component?.className)
        // After routing, the splash finishes itself, so Back does not return to it.
        assertTrue(splash.isFinishing)

        // nothing was read before: the premium screen reads the config and the plans itself
        val premium = Robolectric.buildActivity(PremiumActivity::class.java, next).setup().get()
        val plans = premium.mViewBinding.recyclerPremium
        // The plans load asynchronously, so the test waits until all three rows are laid out.
        AppTestSupport.idleUntil { plans.childCount == 3 }
        val shown = (0..2).map { (plans.findViewHolderForAdapterPosition(it) as PremiumAdapter.PremiumViewHolder).binding }
            .map { "${it.txtNameSubs.text} ${it.txtPriceWeek.text}" }
        // The lifetime plan has no per-period suffix.
        assertEquals(listOf("Weekly $4.99/week", "Yearly $39.99/year", "Lifetime $79.99"), shown)
        // The trial switch is on by default.
        assertTrue(premium.mViewBinding.switchTrial.isChecked)
    }
}
