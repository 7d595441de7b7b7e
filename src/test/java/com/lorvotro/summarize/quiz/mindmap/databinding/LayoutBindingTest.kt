package com.lorvotro.summarize.quiz.mindmap.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvotro.summarize.quiz.mindmap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindingTest {
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App)
    )

    /** Every layout that has a binding class inflates through it: ids, view types and root match. */
    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        val bound = R.layout::class.java.fields.mapNotNull { field ->
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            val binding = runCatching { Class.forName("${javaClass.`package`!!.name}.${name}Binding") }
                .getOrNull() ?: return@mapNotNull null
            binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            field.name
        }
        assertTrue("only ${bound.size} layouts bound: $bound", bound.size >= 29)
    }

    /** The screens cast these views' layout params to their parent's type. */
    @Test
    fun parentsMatchTheCasts() {
        val summary = ActivitySummaryBinding.inflate(inflater)
        assertTrue(summary.customBottomBar.root.layoutParams is RelativeLayout.LayoutParams)
        assertEquals(R.id.custom_bottom_bar, summary.customBottomBar.root.id)
        assertTrue(ActivityGenerateBinding.inflate(inflater).bottomBar.layoutParams is RelativeLayout.LayoutParams)
        val history = FragmentHistoryBinding.inflate(inflater)
        assertTrue(history.recyclerHistory.layoutParams is ConstraintLayout.LayoutParams)
        assertEquals(history.root, history.layoutDelete.parent)
    }
}
