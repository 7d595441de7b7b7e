package com.lorvotro.summarize.quiz.mindmap.ui.activity.language

import android.widget.TextView
import com.lorvotro.summarize.quiz.mindmap.AppTestSupport
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsFragment
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {
    @Before
    fun setUp() = AppTestSupport.reset()

    @Test
    fun theChosenLanguageIsSaved() {
        val home = Robolectric.buildActivity(SummaryActivity::class.java).setup().get()
        home.mViewBinding.customBottomBar.llSettings.performClick()
        AppTestSupport.idleUntil { home.supportFragmentManager.findFragmentByTag("tab_settings")?.isVisible == true }
        shadowOf(home).clearNextStartedActivities()
        (home.supportFragmentManager.findFragmentByTag("tab_settings") as SettingsFragment).mViewBinding.layoutLanguage.performClick()
        val language = Robolectric.buildActivity(LanguageActivity::class.java, AppTestSupport.nextStartedActivity(home)).setup().get()
        val list = language.mViewBinding.recyclerLanguage
        AppTestSupport.idleUntil { list.childCount > 2 }

        val french = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.txtNameLanguage).text == "French" }
        french.performClick()
        language.mViewBinding.imgTick.performClick()
        assertEquals("fr", AppTestSupport.app.dataManager.sharedPreferencesManager.getString(AppConstants.KEY_LANGUAGE, ""))
        assertTrue(language.isFinishing)
    }
}
