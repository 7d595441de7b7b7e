/*
 * Checks MainActivity's four entry buttons and the host screens that two of them open. Each
 * click's started intent is taken right after the click. The History and Settings intents are then
 * used to build their activities, to check that each hosts its fragment in fragmentContainer.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.main

import android.content.Intent
import android.view.View
import com.lorvotro.summarize.quiz.mindmap.AppTestSupport
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ui.activity.history.HistoryActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.history.HistoryFragment
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsFragment
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() = AppTestSupport.reset()

    @Test
    fun buttonsOpenHistorySettingsPremiumAndTheLinkScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drops any start made during setup, so the first intent taken belongs to the History
        // button.
        shadowOf(main).clearNextStartedActivities()
        // Clicks, then returns the intent that click started through AppTestSupport.
        fun open(button: View): Intent {
            button.performClick()
            return AppTestSupport.nextStartedActivity(main)
        }
        val toHistory = open(main.mViewBinding.btnHistory)
        assertEquals(HistoryActivity::class.java.name, toHistory.component?.className)
        val toSettings = open(main.mViewBinding.btnSettings)
        assertEquals(SettingsActivity::class.java.name, toSettings.component?.className)
        assertEquals(PremiumActivity::class.java.name, open(main.mViewBinding.layoutPremium).component?.className)
        val toLink = open(main.mViewBinding.layoutLinkVideo)
        assertEquals(SummaryActivity::class.java.name, toLink.component?.className)
        // The link button opens SummaryActivity with this video-type extra.
        assertEquals("TYPE_YOUTUBE", toLink.getStringExtra("KEY_VIDEO_TYPE"))

        // each host screen shows its fragment
        val history = Robolectric.buildActivity(HistoryActivity::class.java, toHistory).setup().get()
        assertTrue(history.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is HistoryFragment)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, toSettings).setup().get()
        assertTrue(settings.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is SettingsFragment)
    }
}
