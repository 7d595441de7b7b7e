/*
 * Declares the data operations the ViewModels use, split between the stored summaries, the
 * settings and the remote service. Every operation except the settings accessor returns an RxJava
 * source, so nothing runs until it is subscribed to, and the caller chooses the threads. The
 * update methods are keyed by the row id and emit how many rows they changed.
 */
package com.lorvotro.summarize.quiz.mindmap.data

import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.data.model.api.ChatRequest
import com.lorvotro.summarize.quiz.mindmap.data.model.api.ChatResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.FlashCardResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.MindMapRequest
import com.lorvotro.summarize.quiz.mindmap.data.model.api.MindMapResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.QuizRequest
import com.lorvotro.summarize.quiz.mindmap.data.model.api.QuizResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.SummaryQAResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.SummaryResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.model.FlashCard
import com.lorvotro.summarize.quiz.mindmap.model.FlashCardRequest
import com.lorvotro.summarize.quiz.mindmap.model.MindMapModel
import com.lorvotro.summarize.quiz.mindmap.model.QuizModel
import com.lorvotro.summarize.quiz.mindmap.model.SubTitleResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Everything the screens store or fetch: the saved summaries, the settings and the summary service.
 */
interface DataManager {
    val sharedPreferencesManager: SharedPreferencesManager

    /** Emits the new row's id. */
    fun saveVideoData(videoData: VideoData): Single<Long>

    /** Newest first. */
    fun getAllVideo(): Single<List<VideoData>>

    /**
     * Fails, rather than emitting null, when no row has this id.
     */
    fun getVideoById(id: Int): Single<VideoData>

    fun removeVideo(id: Int): Single<Int>

    /**
     * Emits how many of the given rows were deleted; in AppDataManager an empty list deletes
     * nothing and emits 0.
     */
    fun removeMultipleVideos(ids: List<Int>): Single<Int>

    fun updateSummaryById(id: Int, summary: String): Single<Int>

    fun updateNeedToViewRewardById(id: Int, needToViewReward: Boolean): Observable<Int>

    /**
     * Replaces the whole stored list for the row, not single entries; emits the number of rows
     * changed, or 0 if the id is unknown.
     */
    fun updateQuizs(id: Int, quizs: List<QuizModel>): Single<Int>

    fun updateMindMaps(id: Int, mindMaps: List<MindMapModel>): Single<Int>

    fun updateFlashCards(id: Int, flashCards: List<FlashCard>): Single<Int>

    /**
     * videoId is the id placed into the request path, not the row id used by the other methods.
     */
    fun getVideoInfo(videoId: String): Single<SubTitleResponse>

    fun apiSummary(translate: String, style: String, title: String, captions: String): Single<SummaryResponse>

    fun apiSummaryQA(translate: String, style: String, title: String, captions: String): Single<SummaryQAResponse>

    fun apiQuiz(request: QuizRequest): Single<QuizResponse>

    fun apiMindMap(request: MindMapRequest): Single<MindMapResponse>

    fun apiFlashCards(request: FlashCardRequest): Single<FlashCardResponse>

    fun apiChat(request: ChatRequest): Single<ChatResponse>
}
