/*
 * Checks PremiumActivity's plan list, trial switch, failed upgrade and back press, and its empty
 * state when no plans were loaded. The first test runs SplashActivity beforehand, so plans reach
 * the premium screen the way the app loads them. The second skips that and gets the empty view.
 * Rows are read through row, which needs the holder attached, hence the phone-sized qualifier on
 * the first test.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.premium

import android.content.Intent
import android.view.View
import com.lorvotro.summarize.quiz.mindmap.AppTestSupport
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.adapter.PremiumAdapter
import com.lorvotro.summarize.quiz.mindmap.ui.activity.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    @Before
    fun setUp() = AppTestSupport.reset()

    /**
     * Casts the attached holder at the position. A row that is not laid out gives null, and the
     * cast fails.
     */
    private fun PremiumActivity.row(position: Int) =
        (mViewBinding.recyclerPremium.findViewHolderForAdapterPosition(position) as PremiumAdapter.PremiumViewHolder).binding

    // a phone-sized screen: the plan list gets the height left under the header
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun plansShowTheirPricesTheTrialSwitchRepricesTheYearlyPlanAndUpgradeLeavesTheUserUnpaid() {
        // the plans come from the billing service through the splash, as in the app
        AppTestSupport.nextStartedActivity(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        val premium = Robolectric.buildActivity(
            PremiumActivity::class.java, Intent().putExtra("showInterAfterBack", true)
        ).setup().get()
        AppTestSupport.idleUntil { premium.mViewBinding.recyclerPremium.childCount == 3 }

        // Joins only the visible texts, so a hidden per-week line drops out. For example, the
        // lifetime row shows only its name and price.
        fun shown(position: Int) = premium.row(position).run {
            listOf(txtNameSubs, txtPriceWeek, txtPricePerWeek).filter { it.visibility == View.VISIBLE }
                .joinToString(" ") { it.text }
        }
        assertEquals("Weekly $4.99/week", shown(0))
        // The monthly figure is the yearly price over twelve: 39.99 / 12 = 3.3325, shown as $3.33.
        assertEquals("Yearly $39.99/year Just $3.33/month", shown(1))
        assertEquals("Lifetime $79.99", shown(2))
        assertEquals(View.VISIBLE, premium.row(1).txtFreeTrial.visibility)

        // without the trial the yearly plan is its no-trial twin
        premium.mViewBinding.switchTrial.performClick()
        AppTestSupport.idleUntil { premium.row(1).txtPriceWeek.text == "$49.99/year" }
        // The same rule applies to the no-trial price: 49.99 / 12 = 4.1658, shown as $4.17.
        assertEquals("Just $4.17/month", premium.row(1).txtPricePerWeek.text.toString())
        assertEquals(View.GONE, premium.row(1).txtFreeTrial.visibility)

        premium.mViewBinding.btnUpgradeNow.performClick()
        // Here the purchase does not succeed. The failure toast appears and the screen stays on
        // the plan list, not the purchased layout.
        AppTestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == premium.getString(R.string.purchase_failed) }
        assertFalse(premium.isPurchased())
        assertEquals(View.VISIBLE, premium.mViewBinding.layoutPremium.visibility)
        assertEquals(View.GONE, premium.mViewBinding.activityPurchasedPremium.root.visibility)

        // The screen was opened with showInterAfterBack. Back must still end in finishing, which
        // is waited for rather than checked at once.
        premium.onBackPressedDispatcher.onBackPressed()
        AppTestSupport.idleUntil { premium.isFinishing }
    }

    @Test
    fun withNoPlansTheEmptyViewShows() {
        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, premium.mViewBinding.layoutEmpty.visibility)
        assertEquals(View.GONE, premium.mViewBinding.recyclerPremium.visibility)
        // With no plans, no adapter is set at all.
        assertTrue(premium.mViewBinding.recyclerPremium.adapter == null)
    }
}
