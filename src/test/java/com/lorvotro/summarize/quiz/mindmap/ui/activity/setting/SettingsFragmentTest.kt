/*
 * Walks every row of the Settings tab in SummaryActivity and checks what each click starts. App
 * screens are checked by class, and platform intents by action, data and extras. Three captured
 * intents are then used to build TutorialActivity, PolicyActivity and LanguageActivity, to check
 * what those screens do next. The last step is the language choice written to shared preferences.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.setting

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.lorvotro.summarize.quiz.mindmap.AppTestSupport
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ui.activity.language.LanguageActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.policy.PolicyActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.tutorial.TutorialActivity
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
class SettingsFragmentTest {
    @Before
    fun setUp() = AppTestSupport.reset()

    @Test
    fun eachSettingsRowOpensItsScreenOrIntentAndTheLanguageScreenSavesTheChoice() {
        val home = Robolectric.buildActivity(SummaryActivity::class.java).setup().get()
        // openTab opens the tab through the bottom bar and returns the fragment under its tag,
        // whose binding holds the rows.
        val rows = (AppTestSupport.openTab(home, home.mViewBinding.customBottomBar.llSettings, "tab_settings") as SettingsFragment).mViewBinding
        // Clears starts made while home opened, so the first intent read belongs to the first row
        // clicked.
        shadowOf(home).clearNextStartedActivities()
        // every row starts its screen or intent at once, on the click
        fun open(row: View): Intent {
            row.performClick()
            return shadowOf(home).nextStartedActivity
        }
        // The store page is built from a resource pattern and the package name. The share text and
        // the update row both use it.
        val storePage = home.getString(R.string.store_app_url, home.packageName)

        assertEquals(PremiumActivity::class.java.name, open(rows.layoutPremium).component?.className)
        val toLanguage = open(rows.layoutLanguage)
        assertEquals(LanguageActivity::class.java.name, toLanguage.component?.className)
        val toGuide = open(rows.layoutGuideSummary)
        assertEquals(TutorialActivity::class.java.name, toGuide.component?.className)
        // the guide's button opens YouTube (here, with no YouTube app, its web page)
        val guide = Robolectric.buildActivity(TutorialActivity::class.java, toGuide).setup().get()
        guide.mViewBinding.btnOpenYoutube.performClick()
        assertEquals("https://www.youtube.com", shadowOf(guide).nextStartedActivity.dataString)

        val share = open(rows.layoutShareApp)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser carries the real send intent in EXTRA_INTENT.
        val sent = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(storePage))

        val feedback = open(rows.layoutFeedback)
        assertEquals(Intent.ACTION_SENDTO, feedback.action)
        // The data is a bare mailto: with no address. The address travels in EXTRA_EMAIL as
        // exactly one entry.
        assertEquals("mailto:", feedback.dataString)
        assertEquals(home.getString(R.string.feedback_email), feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        val toPolicy = open(rows.layoutPolicy)
        assertEquals(PolicyActivity::class.java.name, toPolicy.component?.className)
        val policy = Robolectric.buildActivity(PolicyActivity::class.java, toPolicy).setup().get()
        // The shadow WebView records the last URL that PolicyActivity loaded.
        assertEquals(home.getString(R.string.policy_url), shadowOf(policy.mViewBinding.webView).lastLoadedUrl)

        val otherApps = open(rows.layoutOtherApp)
        assertEquals(Intent.ACTION_VIEW, otherApps.action)
        assertEquals(home.getString(R.string.store_other_apps_url), otherApps.dataString)
        val update = open(rows.layoutUpdate)
        assertEquals(Intent.ACTION_VIEW, update.action)
        assertEquals(storePage, update.dataString)

        // the language screen saves the choice
        val language = Robolectric.buildActivity(LanguageActivity::class.java, toLanguage).setup().get()
        val list = language.mViewBinding.recyclerLanguage
        // Waits until the language list has laid out rows. single then fails if no row, or more
        // than one, reads "French".
        AppTestSupport.idleUntil { list.childCount > 2 }
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.txtNameLanguage).text == "French" }.performClick()
        // The tick stores the chosen language's code "fr" under KEY_LANGUAGE and finishes the
        // screen.
        language.mViewBinding.imgTick.performClick()
        assertEquals("fr", AppTestSupport.app.dataManager.sharedPreferencesManager.getString(AppConstants.KEY_LANGUAGE, ""))
        assertTrue(language.isFinishing)
    }
}
