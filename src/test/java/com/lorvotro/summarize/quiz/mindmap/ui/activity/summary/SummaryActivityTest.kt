/*
 * One Robolectric test checks that SummaryActivity keeps the chosen bottom-bar tab through
 * recreate(). It opens the settings tab with AppTestSupport.openTab and recreates the activity.
 * Then the settings fragment must be visible, the home fragment hidden, and the two bar icons must
 * match that choice.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary

import com.lorvotro.summarize.quiz.mindmap.AppTestSupport
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SummaryActivityTest {
    @Before
    fun setUp() = AppTestSupport.reset()

    @Test
    fun theChosenTabAndItsIconAreRestoredWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(SummaryActivity::class.java).setup()
        AppTestSupport.openTab(controller.get(), controller.get().mViewBinding.customBottomBar.llSettings, "tab_settings")

        // recreate() rebuilds the activity from its saved state, so controller.get() must be read
        // again to reach the new instance.
        controller.recreate()
        val activity = controller.get()
        val fm = activity.supportFragmentManager
        assertTrue(fm.findFragmentByTag("tab_settings") is SettingsFragment)
        assertTrue(fm.findFragmentByTag("tab_settings")!!.isVisible)
        assertFalse(fm.findFragmentByTag("tab_home")!!.isVisible)
        val bar = activity.mViewBinding.customBottomBar
        // createdFromResId shows which drawable was set: the filled icon for the selected settings
        // tab and the plain icon for the unselected home tab.
        assertEquals(R.drawable.ic_setting_fill, shadowOf(bar.ivSetting.drawable).createdFromResId)
        assertEquals(R.drawable.ic_home, shadowOf(bar.ivHome.drawable).createdFromResId)
    }
}
