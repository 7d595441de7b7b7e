/*
 * A Robolectric test picks a summary style in SummaryTypeActivity's list and taps Generate. It
 * checks that GenerateActivity opens with TYPE_GENERATE as its type and the chosen style's label
 * as its "style" extra.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary_type

import com.lorvotro.summarize.quiz.mindmap.AppTestSupport
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SummaryTypeActivityTest {
    @Before
    fun setUp() = AppTestSupport.reset()

    @Test
    fun generateOpensTheGenerateScreenWithTheChosenStyle() {
        val screen = Robolectric.buildActivity(SummaryTypeActivity::class.java).setup().get()
        val types = screen.mViewBinding.recyclerSummaryType
        // The rows are bound after setup, so the test waits until at least two exist.
        AppTestSupport.idleUntil { types.childCount > 1 }
        // Child 1 is the second row, which must be the comprehensive style; its label is compared
        // as a localized string.
        types.getChildAt(1).performClick()
        screen.mViewBinding.btnGenerate.performClick()

        val next = AppTestSupport.nextStartedActivity(screen)
        assertEquals(GenerateActivity::class.java.name, next.component?.className)
        assertEquals("TYPE_GENERATE", next.getStringExtra("TYPE_GENERATE_SUMMARY"))
        assertEquals(screen.getString(R.string.comprehensive_summary), next.getStringExtra("style"))
    }
}
