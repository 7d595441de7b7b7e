package com.lorvotro.summarize.quiz.mindmap.data

import com.lorvotro.summarize.quiz.mindmap.AppTestSupport
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.model.FlashCard
import com.lorvotro.summarize.quiz.mindmap.model.MindMapModel
import com.lorvotro.summarize.quiz.mindmap.model.QuizModel
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDataManagerTest {
    private val dataManager get() = AppTestSupport.app.dataManager

    @Before
    fun setUp() = AppTestSupport.reset()

    private fun video(title: String) = VideoData(
        videoId = "abc123", language = "de", dateUpdate = "2026-12-16 10:00", videoTitle = title,
        authorName = "Ann", videoUrl = "https://youtu.be/abc123", thumbUrl = "thumb.png",
        summary = "A summary.", feature = "brief_summary", captions = "Some words.",
        listTranscription = listOf(TranscriptionModel("00:01", "Some words."))
    ).apply { needToViewReward = true }

    @Test
    fun aVideoRowKeepsEveryFieldAndItsListsThroughTheDatabase() {
        val first = dataManager.saveVideoData(video("First")).blockingGet().toInt()
        val second = dataManager.saveVideoData(video("Second")).blockingGet().toInt()
        assertEquals(listOf("Second", "First"), dataManager.getAllVideo().blockingGet().map { it.name })

        val quiz = listOf(QuizModel("Q?", listOf("a", "b", "c", "d"), 2))
        val map = listOf(MindMapModel("Root", listOf(MindMapModel("Branch", emptyList()))))
        val cards = listOf(FlashCard("front", "back"))
        dataManager.updateQuizs(first, quiz).blockingGet()
        dataManager.updateMindMaps(first, map).blockingGet()
        dataManager.updateFlashCards(first, cards).blockingGet()
        dataManager.updateSummaryById(first, "New summary.").blockingGet()
        assertEquals(1, dataManager.updateNeedToViewRewardById(first, false).blockingFirst())

        val row = dataManager.getVideoById(first).blockingGet()
        assertEquals(
            listOf("First", "Ann", "de", "brief_summary", "abc123", "https://youtu.be/abc123", "thumb.png", "Some words.", "New summary."),
            listOf(row.name, row.author, row.lang, row.summaryType, row.videoYoutubeId, row.videoUrl, row.thumbUrl, row.captions, row.summary)
        )
        assertEquals(listOf(TranscriptionModel("00:01", "Some words.")), row.transcriptions)
        assertEquals(quiz, row.quizs)
        assertEquals(map, row.mindMaps)
        assertEquals(cards, row.flashCards)
        assertFalse(row.needToViewReward)
        assertNull(dataManager.getVideoById(second).blockingGet().quizs)

        assertEquals(2, dataManager.removeMultipleVideos(listOf(first, second)).blockingGet())
        assertEquals(0, dataManager.getAllVideo().blockingGet().size)
    }
}
