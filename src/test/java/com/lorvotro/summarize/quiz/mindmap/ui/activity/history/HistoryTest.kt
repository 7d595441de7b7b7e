/*
 * Exercises HistoryFragment inside SummaryActivity against rows stored directly through the data
 * manager. It covers listing order and sort, redraws on return, search, swipe delete, multi-select
 * delete, a row locked behind a rewarded ad, and opening a row. Each test stores rows first, then
 * openHistory builds the activity, opens the tab and waits until every row is laid out. titles
 * reads the on-screen holders and storedTitles reads the database, so each delete is checked in
 * both places. The tall screen keeps every row attached, which findViewHolderForAdapterPosition
 * needs.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.history

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.MobileAds
import com.lorvotro.summarize.quiz.mindmap.AppTestSupport
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp") // every row on screen, delete bar too
class HistoryTest {
    /**
     * A getter, so each read reaches the data manager of the app as it stands after reset.
     */
    private val dm get() = AppTestSupport.app.dataManager
    private lateinit var controller: ActivityController<SummaryActivity>
    private lateinit var home: SummaryActivity
    private lateinit var rv: RecyclerView

    @Before
    fun setUp() = AppTestSupport.reset()

    /**
     * All rows share one dateUpdate, so the order the tab shows follows the order of storing.
     * Returns the new row's id narrowed to Int, which the locked-row test compares with
     * VideoData.id.
     */
    private fun store(name: String, needToViewReward: Boolean = false) = dm.saveVideoData(
        VideoData(
            videoTitle = name, authorName = "Author", dateUpdate = "05 Mar 2024 14:30",
            videoUrl = "https://youtu.be/$name", summary = "Summary of $name. Second line",
            needToViewReward = needToViewReward
        )
    ).blockingGet().toInt()

    /** Home, then the History tab, with its rows on screen. */
    private fun openHistory(rows: Int): HistoryFragment {
        controller = Robolectric.buildActivity(SummaryActivity::class.java).setup()
        home = controller.get()
        val tab = AppTestSupport.openTab(home, home.mViewBinding.customBottomBar.llHistory, "tab_history") as HistoryFragment
        rv = tab.mViewBinding.recyclerHistory
        // childCount counts laid-out rows, so callers pass the number they stored. A wrong count
        // makes this wait run out.
        AppTestSupport.idleUntil { tab.isResumed && rv.childCount == rows }
        while (shadowOf(home).nextStartedActivity != null) Unit // the home's own start (permissions)
        return tab
    }

    /**
     * Returns null for a position that is not attached, which is why the tall screen qualifier is
     * needed.
     */
    private fun holder(position: Int) =
        rv.findViewHolderForAdapterPosition(position) as TabRecentVideoAdapter.RecentVideosViewHolder

    private fun titles(): List<String> {
        // Waiting until no layout or adapter update is pending lets a filter or delete reach the
        // holders before they are read.
        AppTestSupport.idleUntil { !rv.isLayoutRequested && !rv.hasPendingAdapterUpdates() }
        return (0 until rv.adapter!!.itemCount).map { holder(it).binding.txtTitle.text.toString() }
    }

    private fun storedTitles() = dm.getAllVideo().blockingGet().map { it.name }

    private fun click(view: View) {
        view.performClick()
        AppTestSupport.idleUntil { true }
    }

    @Test
    fun storedRowsAreListedNewestFirstAndSortOldestOrNewest() {
        listOf("Alpha", "Beta", "Gamma").forEach { store(it) }
        val tab = openHistory(3)
        // Stored as Alpha, Beta, Gamma, so newest first puts Gamma on top, and the oldest sort
        // reverses it.
        assertEquals(listOf("Gamma", "Beta", "Alpha"), titles())
        click(tab.mViewBinding.icSort)
        click(tab.mViewBinding.tvOldest)
        assertEquals(listOf("Alpha", "Beta", "Gamma"), titles())
        click(tab.mViewBinding.tvLatest)
        assertEquals(listOf("Gamma", "Beta", "Alpha"), titles())
    }

    @Test
    fun eachReturnToTheTabRedrawsTheListAsOftenAsTheFirst() {
        store("A")
        val tab = openHistory(1)
        // Counts full data-set notifications from the adapter, while reloads below counts
        // listVideo emissions.
        var redraws = 0
        rv.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { redraws++ }
        })
        var reloads = 0
        tab.mViewModel.listVideo.observeForever { reloads++ }
        fun redrawsOnReturn(): Int {
            redraws = 0
            val before = reloads
            // Pause then resume stands for leaving and returning. Waiting for a new listVideo
            // emission makes sure this return's reload has landed before redraws are read.
            controller.pause().resume()
            AppTestSupport.idleUntil { reloads > before }
            return redraws
        }
        val first = redrawsOnReturn()
        // Three returns come before the compared one. If each return left another observer behind,
        // the count would grow with every return and no longer equal the first.
        repeat(3) { redrawsOnReturn() }
        assertEquals(first, redrawsOnReturn())
    }

    @Test
    fun searchFiltersByTitleAndShowsTheNoResultText() {
        listOf("Cooking rice", "Rust basics", "Baking bread").forEach { store(it) }
        val tab = openHistory(3)
        // "ING" matches "Cooking rice" and "Baking bread" regardless of case, while "Rust basics"
        // drops out. "Baking bread" was stored last, so it stays first.
        tab.mViewBinding.edtSearch.setText("ING")
        assertEquals(listOf("Baking bread", "Cooking rice"), titles())
        tab.mViewBinding.edtSearch.setText("zebra")
        // With nothing matching, the empty layout is shown with the no-search-result text and the
        // list is hidden.
        AppTestSupport.idleUntil { tab.mViewBinding.layoutEmpty.visibility == View.VISIBLE }
        assertEquals(home.getString(R.string.no_search_result), tab.mViewBinding.txtEmpty.text.toString())
        assertEquals(View.GONE, tab.mViewBinding.recyclerHistory.visibility)
    }

    @Test
    fun swipeThenDeleteRemovesTheRowFromListAndDatabaseAndSearchDoesNotBringItBack() {
        listOf("One", "Two", "Three").forEach { store(it) }
        val tab = openHistory(3)
        // a finger slides row 1 left across most of its width
        val row = holder(1).itemView
        val y = row.top + row.height / 2f
        // The gesture starts at 90% of the width and moves 8% per step for ten steps, 16 ms apart.
        // It lifts at 10% of the width, 176 ms after down: a left swipe across 80% of the row.
        val x = row.width * 0.9f
        val down = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) {
            rv.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16L, MotionEvent.ACTION_MOVE, x - i * row.width * 0.08f, y, 0))
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down + 176L, MotionEvent.ACTION_UP, x - row.width * 0.8f, y, 0))
        // The adapter first records the swiped position, then the row content slides left to
        // uncover the delete icon.
        AppTestSupport.idleUntil { (rv.adapter as TabRecentVideoAdapter).currentSwipedPosition == 1 }
        AppTestSupport.idleUntil { holder(1).binding.mainContent.translationX < 0f }

        click(holder(1).binding.deleteIcon)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button confirms the delete.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        AppTestSupport.idleUntil { rv.adapter!!.itemCount == 2 }
        assertEquals(listOf("Three", "One"), titles())
        assertEquals(listOf("Three", "One"), storedTitles())

        // "T" would also match the deleted "Two", so only "Three" showing proves that row is gone
        // from what the search filters.
        tab.mViewBinding.edtSearch.setText("T")
        assertEquals(listOf("Three"), titles())
        // Clearing the search restores the remaining rows in their order.
        tab.mViewBinding.edtSearch.setText("")
        assertEquals(listOf("Three", "One"), titles())
    }

    @Test
    fun deleteModeWithTwoRowsSelectedRemovesExactlyThose() {
        listOf("A", "B", "C", "D").forEach { store(it) }
        val tab = openHistory(4)
        // icCycleCheck enters delete mode, where a tap on a row's content selects it instead of
        // opening it.
        click(tab.mViewBinding.icCycleCheck)
        // With D, C, B, A shown, positions 1 and 3 are C and A, which leaves D and B.
        click(holder(1).binding.mainContent)
        click(holder(3).binding.mainContent)
        // The delete label counts the selected rows: two taps give " (2)".
        assertEquals(home.getString(R.string.txt_delete) + " (2)", tab.mViewBinding.txtDelete.text.toString())
        click(tab.mViewBinding.layoutDelete)
        click(tab.mViewBinding.tvDelete)
        AppTestSupport.idleUntil { rv.adapter!!.itemCount == 2 }
        assertEquals(listOf("D", "B"), titles())
        assertEquals(listOf("D", "B"), storedTitles())
    }

    @Test
    fun selectAllChecksEveryRowThenDeleteEmptiesTheList() {
        listOf("A", "B", "C").forEach { store(it) }
        val tab = openHistory(3)
        click(tab.mViewBinding.icCycleCheck)
        click(tab.mViewBinding.selectAllDelete)
        for (i in 0 until 3) {
            // In delete mode the trailing arrow icon shows selection, and every row must show the
            // checked drawable.
            val icon = holder(i).binding.ivArrowRight.drawable
            assertEquals(R.drawable.check_cycle_primary, shadowOf(icon).createdFromResId)
        }
        // After select all, the button shows its unselect label.
        assertEquals(home.getString(R.string.txt_unselect), tab.mViewBinding.selectAllDelete.text.toString())
        click(tab.mViewBinding.layoutDelete)
        click(tab.mViewBinding.tvDelete)
        AppTestSupport.idleUntil { rv.adapter!!.itemCount == 0 }
        assertEquals(emptyList<String>(), storedTitles())
        assertEquals(View.VISIBLE, tab.mViewBinding.layoutEmpty.visibility)
    }

    @Test
    fun aLockedRowOpensAfterTheRewardedAdAndIsStoredUnlocked() {
        val id = store("Locked", needToViewReward = true)
        openHistory(1)
        // ivAd marks a row that is locked behind the ad.
        assertEquals(View.VISIBLE, holder(0).binding.ivAd.visibility)

        // a failed ad load leaves the row locked, closes the loading dialog and lets it be tapped again
        MobileAds.setLoadsFailForTest(true)
        click(holder(0).binding.mainContent)
        // No screen opens while the ad fails, and the stored row keeps needToViewReward.
        assertNull(shadowOf(home).nextStartedActivity)
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)
        assertEquals(true, dm.getVideoById(id).blockingGet().needToViewReward)

        MobileAds.setLoadsFailForTest(false)
        click(holder(0).binding.mainContent)
        // After a successful load, the row opens GenerateActivity in history mode with the tapped
        // row set in Globals. The unlock is written to the database.
        val intent = AppTestSupport.nextStartedActivity(home)
        assertEquals(GenerateActivity::class.java.name, intent.component?.className)
        assertEquals("TYPE_HISTORY", intent.getStringExtra("TYPE_GENERATE_SUMMARY"))
        assertEquals(id, Globals.videoData?.id)
        assertFalse(dm.getVideoById(id).blockingGet().needToViewReward)
        // The ad icon hides only once the tab shows the unlocked row, so this is waited for.
        AppTestSupport.idleUntil { holder(0).binding.ivAd.visibility == View.GONE }
    }

    @Test
    fun tappingARowOpensGenerateInHistoryModeWithItsSummary() {
        store("First")
        store("Second")
        // "Second" is stored last and listed first, so position 1 is "First".
        openHistory(2)
        click(holder(1).binding.mainContent)
        val intent = AppTestSupport.nextStartedActivity(home)
        assertEquals(GenerateActivity::class.java.name, intent.component?.className)
        assertEquals("TYPE_HISTORY", intent.getStringExtra("TYPE_GENERATE_SUMMARY"))
        // Built from the captured intent, GenerateActivity shows the tapped row's title and a
        // summary containing its stored text.
        val generate = Robolectric.buildActivity(GenerateActivity::class.java, intent).setup().get()
        assertEquals("First", generate.mViewBinding.txtTitle.text.toString())
        val summary = generate.mViewBinding.txtContentSummary.text.toString()
        assertTrue(summary, summary.contains("Summary of First"))
    }
}
