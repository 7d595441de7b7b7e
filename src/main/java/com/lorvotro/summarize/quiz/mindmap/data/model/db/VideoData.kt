package com.lorvotro.summarize.quiz.mindmap.data.model.db

import com.lorvotro.summarize.quiz.mindmap.model.FlashCard
import com.lorvotro.summarize.quiz.mindmap.model.MindMapModel
import com.lorvotro.summarize.quiz.mindmap.model.QuizModel
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel

/**
 * One stored summary (a row of the videos table). The constructor takes the names the summary is
 * built with (videoId, language, videoTitle, authorName, feature, listTranscription); the screens
 * read them as videoYoutubeId, lang, name, author, summaryType and transcriptions.
 */
class VideoData(
    var id: Int = 0,
    videoId: String = "",
    language: String = "",
    var dateUpdate: String? = "",
    videoTitle: String? = "",
    authorName: String? = "",
    var authorUrl: String = "",
    var videoUrl: String? = "",
    var thumbUrl: String? = "",
    var summary: String = "",
    feature: String = "",
    var captions: String = "",
    var status: Int = 0,
    listTranscription: List<TranscriptionModel>? = null,
    var needToViewReward: Boolean = false,
    var quizs: List<QuizModel>? = null,
    var mindMaps: List<MindMapModel>? = null,
    var flashCards: List<FlashCard>? = null
) {
    var videoYoutubeId: String = videoId
    var lang: String = language
    var name: String? = videoTitle
    var author: String? = authorName
    var summaryType: String = feature
    var transcriptions: List<TranscriptionModel>? = listTranscription
}
