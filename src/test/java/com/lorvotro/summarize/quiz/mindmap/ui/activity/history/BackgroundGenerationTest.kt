/*
 * Checks how the History tab of SummaryActivity shows a generation run by the app-scoped
 * SharedSummaryViewModel. Setup opens the tab on a tall screen. Each test starts a generation
 * through generate and reads rows by binding fresh view holders, which works whatever the layout
 * state. One test follows a success from the processing row to the stored row. The other follows a
 * failure to its error row and the options panel that the row opens.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.history

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.AppTestSupport
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.sharedviewmodel.SharedSummaryViewModel
import com.lorvotro.summarize.quiz.mindmap.sharedviewmodel.SharedSummaryViewModel.GenerateState
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A generation handed to SharedSummaryViewModel (as GenerateActivity's back press does) as the History tab shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class BackgroundGenerationTest {
    private lateinit var home: SummaryActivity
    private lateinit var tab: HistoryFragment
    private val rv: RecyclerView get() = tab.mViewBinding.recyclerHistory
    /**
     * Asks the app, as ViewModelStoreOwner, for the view model with the app's own factory, so this
     * is the instance the tab observes. It is lazy so that it is created after reset in setUp.
     */
    private val shared by lazy {
        val app = AppTestSupport.app
        ViewModelProvider(app, app.getViewModelFactory(app.dataManager, app.schedulerProvider))[SharedSummaryViewModel::class.java]
    }

    @Before
    fun setUp() {
        AppTestSupport.reset()
        home = Robolectric.buildActivity(SummaryActivity::class.java).setup().get()
        home.mViewBinding.customBottomBar.llHistory.performClick()
        // The tab is added by a fragment transaction after the click, so the lookup is retried
        // until the fragment exists and is resumed.
        AppTestSupport.idleUntil {
            (home.supportFragmentManager.findFragmentByTag("tab_history") as HistoryFragment?)?.isResumed == true
        }
        tab = home.supportFragmentManager.findFragmentByTag("tab_history") as HistoryFragment
    }

    /**
     * Only the captions vary. The time "16 Dec 2026 13:00" becomes the processing row's created-on
     * line, cut to its date part "16 Dec 2026".
     */
    private fun generate(captions: String) = shared.generateSummary(
        "en", "brief_summary", "Compost", captions, "16 Dec 2026 13:00", "Compost", "Author", "", "https://youtu.be/x", null
    )

    /** What each row of the tab shows (title, author): empty while the list is hidden. */
    private fun rows() = if (rv.visibility != View.VISIBLE) emptyList() else (0 until rv.adapter!!.itemCount).map {
        holder(it).binding.run { txtTitle.text.toString() to txtAuthor.text.toString() }
    }

    /**
     * Creates and binds a new holder for the position instead of finding an on-screen child, so a
     * row can be read even when RecyclerView has not laid it out.
     */
    private fun holder(position: Int) = rv.adapter!!.let { a ->
        a.createViewHolder(rv, a.getItemViewType(position)).also { a.bindViewHolder(it, position) }
    } as TabRecentVideoAdapter.RecentVideosViewHolder

    private fun click(view: View) {
        view.performClick()
        AppTestSupport.idleUntil { true }
    }

    @Test
    fun processingRowThenTheStoredRow_evenOnAnEmptyHistory() {
        // the tab's observer came first, so this one sees the list just as the tab made it for each state
        val seen = mutableListOf<Pair<String, String>>()
        // Recording only on Loading snapshots the processing row. The later stored row is checked
        // through the idle wait instead.
        shared.generateState.observeForever { if (it is GenerateState.Loading) seen += rows() }
        generate("Greens and browns make compost. Turn the pile every week. Keep it damp.")
        AppTestSupport.idleUntil { rows() == listOf("Compost" to "Author") }
        // Exactly one Loading snapshot is expected, with the processing title and the created-on
        // text followed by only the date of the generation time.
        assertEquals(listOf(home.getString(R.string.txt_processing) to home.getString(R.string.txt_create_on) + " 16 Dec 2026"), seen)
        // The finished generation is stored once under its title.
        assertEquals(listOf("Compost"), AppTestSupport.app.dataManager.getAllVideo().blockingGet().map { it.name })
    }

    @Test
    fun failureShowsTheErrorRowWhoseOptionsCancelOpenTheGuideOrDeleteIt() {
        generate("") // the summary service refuses empty captions
        val error = home.getString(R.string.an_error_occurred_while) to home.getString(R.string.tap_here_to_view_options)
        AppTestSupport.idleUntil { rows() == listOf(error) }
        // The error row's author line is the tap target that opens the options panel.
        val author = holder(0).binding.txtAuthor
        val options = tab.mViewBinding.layoutOptionError
        click(author)
        assertEquals(View.VISIBLE, options.visibility)
        click(tab.mViewBinding.tvCancelError)
        AppTestSupport.idleUntil { options.visibility == View.GONE }
        // Cancel only hides the options, and the error row is still listed.
        assertEquals(listOf(error), rows())
        click(author)
        click(tab.mViewBinding.tvViewTutorialError)
        assertEquals(TutorialActivity::class.java.name, AppTestSupport.nextStartedActivity(home).component?.className)
        // Delete hides the panel and removes the row, and the tab falls back to its empty layout.
        click(tab.mViewBinding.tvDeleteError)
        AppTestSupport.idleUntil { options.visibility == View.GONE && rv.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, tab.mViewBinding.layoutEmpty.visibility) // the empty history again
    }
}
