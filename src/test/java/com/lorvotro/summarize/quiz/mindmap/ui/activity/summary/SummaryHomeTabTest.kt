/*
 * Tests for the home tab's link field. A pasted link starts a video lookup whose result fills
 * Globals and enables Generate. Edited, non-YouTube or unknown links keep Generate disabled, and a
 * lookup that ends after the activity is destroyed must raise no exception. The file also tests
 * SummaryViewModel's URL parsing over several link forms. Lookups answer asynchronously, so the
 * tests wait with AppTestSupport.idleUntil instead of asserting at once.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary

import android.view.View
import android.widget.EditText
import com.lorvotro.summarize.quiz.mindmap.AppTestSupport
import com.lorvotro.summarize.quiz.mindmap.AppTestSupport.paste
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SummaryHomeTabTest {

    @Before
    fun setUp() = AppTestSupport.reset()

    @Test
    fun pastedLinkGetsTheVideoAndEnablesGenerate_badOrUnknownLinkShowsTheError() {
        val home = Robolectric.buildActivity(SummaryActivity::class.java).setup().get()
        val generate = home.findViewById<View>(R.id.btnGenerate)

        // The ?si= query is not part of the video id, Kp3vR8sLm2Q.
        paste(home, "https://youtu.be/Kp3vR8sLm2Q?si=share")
        AppTestSupport.idleUntil { generate.isEnabled }
        assertEquals("Composting at Home: A Beginner's Guide", Globals.titleVideo)
        assertEquals("Green Patch Garden", Globals.authorVideo)
        assertEquals("00:00", Globals.listTranscription!![0].start)
        // The captions must begin with the first segment's text followed by a space.
        assertTrue(Globals.captions.startsWith(Globals.listTranscription!![0].text + " "))

        // an edit is a new link, to be looked up before Generate takes it
        home.findViewById<EditText>(R.id.edtVideoUrl).setText("https://youtu.be/Mn5tE1qWz8Y")
        // Generate is disabled at once, without idling, as soon as the text changes.
        assertFalse(generate.isEnabled)

        home.findViewById<View>(R.id.txtPaste).performClick() // clears the field
        paste(home, "https://example.com/watch?v=Kp3vR8sLm2Q")
        // A non-YouTube host is rejected without a lookup: Generate stays off, and the error
        // dialog is already showing with no wait.
        assertFalse(generate.isEnabled)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        home.findViewById<View>(R.id.txtPaste).performClick()
        // The link is well formed but the id is unknown, so the lookup fails later and the test
        // waits for the dialog.
        paste(home, "https://www.youtube.com/watch?v=AAAAAAAAAAA")
        AppTestSupport.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(generate.isEnabled)
    }

    @Test
    fun leavingTheHomeBeforeTheLookupEndsTouchesNoScreen() {
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions from callbacks that run after destroy are collected here instead of ending
        // the test run.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val controller = Robolectric.buildActivity(SummaryActivity::class.java).setup()
            paste(controller.get(), "https://www.youtube.com/watch?v=AAAAAAAAAAA") // unknown: the lookup fails
            controller.pause().stop().destroy()
            // runCatching keeps the wait from failing the test when it ends at its 2_000 limit; a
            // passing run is one where nothing is ever collected.
            runCatching { AppTestSupport.idleUntil(2_000) { crashes.isNotEmpty() } }
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // Restored in finally so that later tests get the normal handler back.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun videoIdFromEachLinkForm() {
        // The view model is built directly, with no activity, to test only the parsing.
        val vm = SummaryViewModel(
            AppTestSupport.app, AppTestSupport.app.dataManager, AppTestSupport.app.schedulerProvider
        )
        // Every form must give the same id: v after other parameters, no scheme, the mobile host,
        // the short host, shorts and embed paths.
        for (link in listOf(
            "https://www.youtube.com/watch?v=Kp3vR8sLm2Q",
            "youtube.com/watch?feature=share&v=Kp3vR8sLm2Q&t=42",
            "https://m.youtube.com/watch?v=Kp3vR8sLm2Q",
            "https://youtu.be/Kp3vR8sLm2Q?si=x",
            "https://www.youtube.com/shorts/Kp3vR8sLm2Q",
            "https://www.youtube.com/embed/Kp3vR8sLm2Q?start=3"
        )) {
            assertTrue(link, vm.isValidYouTubeUrl(link))
            assertEquals(link, "Kp3vR8sLm2Q", vm.extractYouTubeVideoId(link))
        }
        assertFalse(vm.isValidYouTubeUrl("https://vimeo.com/12345"))
        // A YouTube URL whose path holds no id gives null, not an empty string.
        assertNull(vm.extractYouTubeVideoId("https://www.youtube.com/feed/trending"))
    }
}
