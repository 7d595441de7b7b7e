/*
 * Drives the generate screen from the home tab through a whole summary cycle: generating and
 * storing, a question-and-answer type, translation, the menu's copy, share and delete, the
 * editor's undo, redo and save, PDF export, leaving while loading, and failures. Waits use
 * AppTestSupport.idleUntil on the shown summary text, on the stored rows read through dataManager,
 * or on the state of the SharedSummaryViewModel taken from the application's factory. PDF export
 * runs through two Robolectric shadows. ShadowPdfWriter replaces PdfDocument's native calls and
 * gives each page a bitmap canvas, and ShadowPdfPage records every canvas a page hands out so the
 * drawn texts can be read back.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import androidx.appcompat.app.AlertDialog
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.AppTestSupport
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.sharedviewmodel.SharedSummaryViewModel
import com.lorvotro.summarize.quiz.mindmap.sharedviewmodel.SharedSummaryViewModel.GenerateState
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.OutputStream

/**
 * Both shadows are installed for every test here, though only the PDF test reads what
 * ShadowPdfPage records.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfWriter::class, ShadowPdfPage::class])
class GenerateActivityTest {

    @Before
    fun setUp() = AppTestSupport.reset()

    /** From the home tab (optionally with a summary type from its sheet) until the summary is shown and stored. */
    private fun summaryShown(typePosition: Int? = null): GenerateActivity {
        // When a position is given, the type sheet is opened on the home screen and that row is
        // clicked before Generate.
        val activity = AppTestSupport.generateFromHome { home ->
            if (typePosition != null) {
                home.findViewById<View>(R.id.layoutSummaryType).performClick()
                clickRow(home.findViewById(R.id.recyclerSummaryTypeBottomSheet), typePosition)
            }
        }.setup().get()
        // Waiting on both the shown text and a stored row keeps the later row checks from racing
        // the save.
        AppTestSupport.idleUntil { summary(activity).isNotEmpty() && storedRows().isNotEmpty() }
        return activity
    }

    private fun summary(activity: GenerateActivity) =
        activity.findViewById<TextView>(R.id.txtContentSummary).text.toString()

    private fun storedRows() = AppTestSupport.app.dataManager.getAllVideo().blockingGet()

    /**
     * A RecyclerView has no rows until it is measured and laid out; without that,
     * findViewHolderForAdapterPosition gives null. The exact 1080×2400 size gives room to bind the
     * rows clicked here.
     */
    private fun clickRow(recycler: RecyclerView, position: Int) {
        recycler.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY)
        )
        recycler.layout(0, 0, 1080, 2400)
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Menu actions live in a popup window, found through the application's latest popup.
     */
    private fun popupButton(id: Int): View =
        shadowOf(AppTestSupport.app).latestPopupWindow.contentView.findViewById(id)

    @Test
    fun generateShowsTheSummaryOfTheCaptionsAndStoresIt() {
        val activity = summaryShown()
        val text = summary(activity)
        // The summary's first sentence must occur verbatim in the captions. For example, "Leaves
        // fall. Worms eat them." checks "Leaves fall".
        assertTrue(text, Globals.captions.contains(text.substringBefore(". ")))
        val row = storedRows().single()
        assertEquals(text, row.summary)
        assertEquals("Composting at Home: A Beginner's Guide", row.name)
        assertEquals("brief_summary", row.summaryType)
        assertTrue("a free user's row needs a rewarded ad to reopen", row.needToViewReward)
    }

    @Test
    fun questionAndAnswerStyleBuildsNumberedQuestions() {
        val text = summary(summaryShown(typePosition = 4)) // faq_summary
        // Questions are numbered from 1, and each is followed by a blank line and an Answer
        // heading.
        assertTrue(text, text.startsWith("Question 1: "))
        assertTrue(text, text.contains("\n\nAnswer:\n") && text.contains("Question 2: "))
    }

    @Test
    fun translateGeneratesAgainInTheChosenLanguage() {
        val activity = summaryShown()
        activity.findViewById<View>(R.id.btnTranslate).performClick()
        clickRow(activity.findViewById(R.id.recyclerLanguage), 1) // German
        // The regenerated summary starts with a marker that names the requested language code.
        AppTestSupport.idleUntil { summary(activity).startsWith("[Requested language: de]") }
        assertEquals("de", Globals.selectedLanguageCode)
    }

    @Test
    fun menuCopiesAndShares_editUndoRedoSave_deleteLeaves() {
        val activity = summaryShown()
        val text = summary(activity)
        activity.findViewById<View>(R.id.imgMenu).performClick()
        popupButton(R.id.btnCopy).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text.toString())

        activity.findViewById<View>(R.id.imgMenu).performClick()
        popupButton(R.id.btnShare).performClick()
        // Share goes through a chooser whose EXTRA_INTENT carries the summary as EXTRA_TEXT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT))

        activity.findViewById<View>(R.id.btnEdit).performClick()
        val editor = activity.findViewById<EditText>(R.id.edtContentSummary)
        val save = activity.findViewById<View>(R.id.txtSave)
        assertEquals(text, editor.text.toString())
        // Save stays disabled while the editor text equals the summary, and it disables again once
        // undo restores that text.
        assertFalse(save.isEnabled)
        editor.setText("My own summary.")
        assertTrue(save.isEnabled)
        activity.findViewById<View>(R.id.icUndo).performClick()
        assertEquals(text, editor.text.toString())
        assertFalse(save.isEnabled)
        activity.findViewById<View>(R.id.icRedo).performClick()
        assertEquals("My own summary.", editor.text.toString())
        save.performClick()
        // Saving shows the new text at once, while the database update follows and is waited for.
        assertEquals("My own summary.", summary(activity))
        AppTestSupport.idleUntil { storedRows().single().summary == "My own summary." }

        activity.findViewById<View>(R.id.imgMenu).performClick()
        popupButton(R.id.btnDelete).performClick()
        AppTestSupport.idleUntil { activity.isFinishing }
        // Delete both finishes the screen and removes the only row.
        assertTrue(storedRows().isEmpty())
    }

    @Test
    fun pdfExportCarriesTheWatermarkForAFreeUser() {
        val activity = summaryShown()
        // Canvases recorded by earlier work are dropped, so only this export's pages are read.
        ShadowPdfPage.canvases.clear()
        val file = ByteArrayOutputStream()
        // The registered stream receives whatever the app writes to this Uri, and the header check
        // below confirms it was used.
        shadowOf(activity.contentResolver).registerOutputStream(Uri.parse("content://media/external/file/1"), file)
        activity.findViewById<View>(R.id.btnExportPDF).performClick()
        // ShadowPdfWriter writes only a "%PDF-1.4" header, so this shows the document reached the
        // stream.
        assertTrue(file.toString().startsWith("%PDF"))
        assertEquals(activity.getString(R.string.export_pdf_successfully), ShadowToast.getTextOfLatestToast())
        // Gathers every text drawn on any recorded page canvas, read through Robolectric's canvas
        // shadow.
        val drawn = ShadowPdfPage.canvases.flatMap { canvas ->
            val shadow = shadowOf(canvas)
            (0 until shadow.textHistoryCount).map { shadow.getDrawnTextEvent(it).text.toString() }
        }
        assertTrue(drawn.contains("Composting at Home: A Beginner's Guide"))
        // The app name is the watermark text that PDFFormat.drawWatermark draws.
        assertTrue(drawn.contains(activity.getString(R.string.app_name)))
    }

    @Test
    fun leavingWhileLoadingHandsOverToBackgroundGeneration() {
        // Not made visible: nothing has idled the main looper, so the summary is still loading.
        val controller = AppTestSupport.generateFromHome().create().start().postCreate(null).resume()
        val activity = controller.get()
        // Back is pressed while the summary still loads, so generation must go on without the
        // screen.
        activity.findViewById<View>(R.id.imgBack).performClick()
        val shared = sharedViewModel(activity)
        controller.pause().stop().destroy() // its own request goes with it
        // Success must arrive even though the activity has been destroyed.
        AppTestSupport.idleUntil { shared.generateState.value is GenerateState.Success }
        val state = shared.generateState.value as GenerateState.Success
        val row = storedRows().single()
        // The success state must carry the stored row's id and content.
        assertEquals(state.videoId, row.id)
        assertEquals(state.content, row.summary)
        // The generate counter must end at zero.
        assertEquals(0, Globals.countGenerate)
    }

    @Test
    fun serverErrorShowsTheErrorDialog_anyFailedGenerationEndsInAnErrorAndLowersTheCounter() {
        val controller = AppTestSupport.generateFromHome()
        Globals.captions = "" // the summary service refuses empty captions (400)
        val activity = controller.setup().get()
        // The refused request must surface as an error dialog.
        AppTestSupport.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the dialog finishes the screen, and nothing may have been stored.
        AppTestSupport.idleUntil { activity.isFinishing }
        assertTrue(storedRows().isEmpty())

        val shared = sharedViewModel(activity)
        // Three direct calls are made on the shared view model, each with empty captions and its
        // own dateUpdate, so each wait matches that call's error and not an earlier one.
        repeat(3) {
            shared.generateSummary("en", "brief_summary", "t", "", "date $it", "n", "a", "", "u", null)
            AppTestSupport.idleUntil { (shared.generateState.value as? GenerateState.Error)?.dateUpdate == "date $it" }
        }
        assertEquals(0, Globals.countGenerate)

        // the summary comes, but the database can't keep it
        SQLiteDatabase.openDatabase(activity.getDatabasePath(AppConstants.DB_NAME).path, null, SQLiteDatabase.OPEN_READWRITE)
            .use { it.execSQL("DROP TABLE videos") }
        // With the table dropped, the save fails after the summary arrives, and the state must
        // still end in Error with this call's date.
        shared.generateSummary("en", "brief_summary", "t", "Leaves fall. Worms eat them.", "date save", "n", "a", "", "u", null)
        AppTestSupport.idleUntil { (shared.generateState.value as? GenerateState.Error)?.dateUpdate == "date save" }
        assertEquals(0, Globals.countGenerate)
    }

    /**
     * It is fetched with the application as the store owner, so it outlives the destroyed activity
     * and can still be observed.
     */
    private fun sharedViewModel(activity: GenerateActivity) = ViewModelProvider(
        AppTestSupport.app, AppTestSupport.app.getViewModelFactory(
            AppTestSupport.app.dataManager, AppTestSupport.app.schedulerProvider
        )
    )[SharedSummaryViewModel::class.java]
}

/** Test stand-in for the framework's native PDF writer (absent under Robolectric). */
@Implements(PdfDocument::class)
class ShadowPdfWriter {
    /**
     * A constant non-zero handle, which every other native call here ignores.
     */
    @Implementation
    protected fun nativeCreateDocument(): Long = 1L

    @Implementation
    protected fun nativeClose(document: Long) {}

    @Implementation
    protected fun nativeFinishPage(document: Long) {}

    /**
     * Writes only a fixed header, whatever the pages hold, and ignores chunk.
     */
    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) =
        out.write("%PDF-1.4\n".toByteArray())

    companion object {
        /** Held so that their native canvases live while the pages are drawn. */
        private val pages = mutableListOf<Canvas>()

        /** Each page draws through a bitmap canvas's native state. */
        @JvmStatic
        @Implementation
        protected fun nativeStartPage(
            document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int
        ): Long {
            // A real bitmap-backed canvas supplies a native canvas handle for the page to wrap.
            val canvas = Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
            pages.add(canvas)
            // The handle is read by reflection, since getNativeCanvasWrapper is called here by
            // name and not directly.
            return ReflectionHelpers.callInstanceMethod<Long>(canvas, "getNativeCanvasWrapper")
        }
    }
}

/** Keeps every page canvas the app draws on, to read back what was drawn. */
@Implements(PdfDocument.Page::class)
class ShadowPdfPage {
    @RealObject
    private lateinit var page: PdfDocument.Page

    @Implementation
    protected fun getCanvas(): Canvas? {
        // mCanvas is read straight from the page object, because this method replaces the page's
        // own getCanvas.
        val canvas = ReflectionHelpers.getField<Canvas?>(page, "mCanvas")
        // Each distinct canvas is recorded once, however often getCanvas is called.
        if (canvas != null && canvas !in canvases) canvases.add(canvas)
        return canvas
    }

    companion object {
        /**
         * Static and not cleared by AppTestSupport.reset, so a test clears it itself before
         * reading.
         */
        val canvases = mutableListOf<Canvas>()
    }
}
