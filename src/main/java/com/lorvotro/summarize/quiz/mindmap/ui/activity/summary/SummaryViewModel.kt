package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary

import android.app.Application
import android.content.Context
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.model.SubTitleResponse
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class SummaryViewModel(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<SummaryNavigator>(application, dataManager, schedulerProvider) {

    /**
     * Accepts watch, youtu.be, shorts and embed links, with or without scheme, "www." or "m.".
     */
    fun isValidYouTubeUrl(url: String): Boolean {
        return YOUTUBE_URL.containsMatchIn(url.trim())
    }

    /**
     * The id is the "v" query value of a watch link, or the path part after youtu.be/, shorts/ or
     * embed/. Null when the link carries none.
     */
    fun extractYouTubeVideoId(url: String): String? {
        val link = url.trim()
        for (pattern in VIDEO_ID_PATTERNS) {
            val match = pattern.find(link)
            if (match != null) {
                return match.groupValues[1]
            }
        }
        return null
    }

    /**
     * Blocking: the caller runs it on Dispatchers.IO. Asks the video service for the title,
     * author, thumbnail and timed captions and fills the Globals GenerateActivity reads. Any
     * failure (bad id, unknown video, no network) is thrown to the caller.
     */
    fun getTitleAuthorVideoAsync(context: Context, url: String): SubTitleResponse {
        val videoId = extractYouTubeVideoId(url)
            ?: throw IllegalArgumentException("No video id in $url")
        val response = dataManager.getVideoInfo(videoId).blockingGet()
        Globals.titleVideo = response.title
        Globals.authorVideo = response.author
        Globals.thumbUrlVideo = response.thumbnail
        Globals.captions = response.captions.joinToString(" ") { it.text.trim() }
        Globals.listTranscription = response.captions.mapTo(ArrayList()) {
            TranscriptionModel(formatStart(it.start), it.text.trim())
        }
        Globals.videoUrl = url.trim()
        return response
    }

    /**
     * Seconds to "mm:ss"; minutes keep counting past 59, so 3725.4 s reads "62:05".
     */
    private fun formatStart(seconds: Double): String {
        val total = seconds.toLong()
        return String.format("%02d:%02d", total / 60, total % 60)
    }

    companion object {
        private const val ID = "([A-Za-z0-9_-]+)"

        private val YOUTUBE_URL = Regex(
            "^(https?://)?(www\\.|m\\.)?(youtube\\.com/(watch\\?(.*&)?v=|shorts/|embed/)|youtu\\.be/)[A-Za-z0-9_-]+"
        )

        private val VIDEO_ID_PATTERNS = listOf(
            Regex("youtube\\.com/watch\\?(?:.*&)?v=$ID"),
            Regex("youtu\\.be/$ID"),
            Regex("youtube\\.com/shorts/$ID"),
            Regex("youtube\\.com/embed/$ID")
        )
    }
}
