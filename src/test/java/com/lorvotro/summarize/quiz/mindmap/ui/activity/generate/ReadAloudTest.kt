/*
 * Drives GenerateActivity in history mode on a stored German summary and checks read aloud on
 * Robolectric's shadow speech engine and media player. The play click creates the engine. The test
 * then completes init and synthesis by hand and waits for a player to start. It checks language,
 * chunk text, seek range and icon, and a second click must pause.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import android.content.Intent
import android.speech.tts.TextToSpeech
import com.lorvotro.summarize.quiz.mindmap.AppTestSupport
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.ShadowTextToSpeech
import java.io.File
import java.util.Locale

/** Read aloud on a stored summary: play synthesizes it to chunk files and plays them; a second tap pauses. */
@RunWith(RobolectricTestRunner::class)
class ReadAloudTest {
    @Before
    fun setUp() = AppTestSupport.reset()

    @Test
    fun playSynthesizesTheSummaryToFilesPlaysThemAndASecondTapPauses() {
        Globals.setVideoData(VideoData(id = 1, language = "German", videoTitle = "Bienen",
            summary = "**Bienen** machen :bee: Honig."))
        val intent = Intent(AppTestSupport.app, GenerateActivity::class.java)
            .putExtra(AppConstants.TYPE_GENERATE_SUMMARY, AppConstants.TYPE_HISTORY)
        val screen = Robolectric.buildActivity(GenerateActivity::class.java, intent).setup().get()
        val players = mutableListOf<ShadowMediaPlayer>()
        // Registered before the click, so every player created during playback is captured; the
        // last one is the one that plays.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        // Marks German available so the engine can take the summary's language, which is checked
        // below.
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMAN)

        val play = screen.mViewBinding.btnPlay
        play.performClick()
        // the engine's part: it starts, and finishes every file it is asked to write (1 s of audio each)
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Set before onInit, so that any file requested once init reports success completes at
        // once.
        engine.simulateSynthesizeToFileResult(TextToSpeech.SUCCESS)
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        AppTestSupport.idleUntil { players.lastOrNull()?.state == State.STARTED }

        assertEquals(Locale.GERMAN, engine.currentLanguage)
        // The shadow engine writes the text it was given into the file. "**Bienen** machen :bee:
        // Honig." loses its stars and the ":bee:" token, which leaves two spaces between "machen"
        // and "Honig".
        assertEquals("Bienen machen  Honig.", File(screen.filesDir, "tts_chunk_0.wav").readText().trim())
        // 1000 ms matches a single chunk of 1 s, so the seek bar spans the audio of the whole
        // summary.
        assertEquals(1000, screen.mViewBinding.seeker.max)
        assertEquals(R.drawable.ic_pause, shadowOf(play.drawable).createdFromResId)

        play.performClick()
        assertEquals(State.PAUSED, players.last().state)
        assertEquals(R.drawable.ic_play, shadowOf(play.drawable).createdFromResId)
    }
}
