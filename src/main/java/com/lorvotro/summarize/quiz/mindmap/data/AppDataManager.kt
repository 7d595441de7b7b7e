/*
 * Implements DataManager by handing each call to one of three helpers: AppDbHelper for the videos
 * table, SharedPreferencesManager for settings, and a Retrofit ApiService for the remote calls.
 * Each database call is wrapped in fromCallable, so SQLite is not touched until something
 * subscribes. The work then runs on whatever thread the caller picks with subscribeOn;
 * BaseViewModel uses the io scheduler. The network calls return the Singles that Retrofit's
 * RxJava3 adapter builds, so they also run only when subscribed. Request bodies are built here
 * only for the two summary calls; the other calls pass the caller's request through.
 */
package com.lorvotro.summarize.quiz.mindmap.data

import android.content.Context
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.local.db.AppDbHelper
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.data.model.api.ChatRequest
import com.lorvotro.summarize.quiz.mindmap.data.model.api.ChatResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.FlashCardResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.MindMapRequest
import com.lorvotro.summarize.quiz.mindmap.data.model.api.MindMapResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.QuizRequest
import com.lorvotro.summarize.quiz.mindmap.data.model.api.QuizResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.SummaryQAResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.api.SummaryRequest
import com.lorvotro.summarize.quiz.mindmap.data.model.api.SummaryResponse
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.data.remote.ApiService
import com.lorvotro.summarize.quiz.mindmap.model.FlashCard
import com.lorvotro.summarize.quiz.mindmap.model.FlashCardRequest
import com.lorvotro.summarize.quiz.mindmap.model.MindMapModel
import com.lorvotro.summarize.quiz.mindmap.model.QuizModel
import com.lorvotro.summarize.quiz.mindmap.model.SubTitleResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one DataManager: the summaries in SQLite, the settings in SharedPreferences and the summary
 * service through Retrofit at R.string.base_url.
 */
class AppDataManager(context: Context) : DataManager {
    private val dbHelper = AppDbHelper(context)

    override val sharedPreferencesManager = SharedPreferencesManager(context)

    /**
     * Built on first use, not in the constructor. The Gson converter turns request and response
     * bodies to and from JSON, and the RxJava3 adapter lets ApiService methods return Single.
     */
    private val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Emits the row id from insertOrThrow; a failed insert comes out as the Single's error, not as
     * -1.
     */
    override fun saveVideoData(videoData: VideoData): Single<Long> =
        Single.fromCallable { dbHelper.insertVideo(videoData) }

    override fun getAllVideo(): Single<List<VideoData>> =
        Single.fromCallable { dbHelper.getAllVideo() }

    /**
     * A missing row becomes a NoSuchElementException error. A subscriber such as updateVideoRow
     * therefore goes to its error handler instead of receiving null.
     */
    override fun getVideoById(id: Int): Single<VideoData> =
        Single.fromCallable { dbHelper.getVideoById(id) ?: throw NoSuchElementException("no video $id") }

    /**
     * Emits the number of rows deleted: 1, or 0 when no row has that id.
     */
    override fun removeVideo(id: Int): Single<Int> =
        Single.fromCallable { dbHelper.removeVideo(id) }

    override fun removeMultipleVideos(ids: List<Int>): Single<Int> =
        Single.fromCallable { dbHelper.removeMultipleVideos(ids) }

    override fun updateSummaryById(id: Int, summary: String): Single<Int> =
        Single.fromCallable { dbHelper.updateSummary(id, summary) }

    /**
     * The only write returned as an Observable; it emits the updated row count once and then
     * completes.
     */
    override fun updateNeedToViewRewardById(id: Int, needToViewReward: Boolean): Observable<Int> =
        Observable.fromCallable { dbHelper.updateNeedToViewReward(id, needToViewReward) }

    override fun updateQuizs(id: Int, quizs: List<QuizModel>): Single<Int> =
        Single.fromCallable { dbHelper.updateQuizs(id, quizs) }

    override fun updateMindMaps(id: Int, mindMaps: List<MindMapModel>): Single<Int> =
        Single.fromCallable { dbHelper.updateMindMaps(id, mindMaps) }

    override fun updateFlashCards(id: Int, flashCards: List<FlashCard>): Single<Int> =
        Single.fromCallable { dbHelper.updateFlashCards(id, flashCards) }

    override fun getVideoInfo(videoId: String): Single<SubTitleResponse> =
        apiService.getVideoInfo(videoId)

    /**
     * Packs the four strings into one body in the order translate, style, title, captions; the
     * same body type goes to both summary endpoints.
     */
    override fun apiSummary(translate: String, style: String, title: String, captions: String): Single<SummaryResponse> =
        apiService.apiSummary(SummaryRequest(translate, style, title, captions))

    override fun apiSummaryQA(translate: String, style: String, title: String, captions: String): Single<SummaryQAResponse> =
        apiService.apiSummaryQA(SummaryRequest(translate, style, title, captions))

    override fun apiQuiz(request: QuizRequest): Single<QuizResponse> = apiService.apiQuiz(request)

    override fun apiMindMap(request: MindMapRequest): Single<MindMapResponse> = apiService.apiMindMap(request)

    override fun apiFlashCards(request: FlashCardRequest): Single<FlashCardResponse> =
        apiService.apiFlashCards(request)

    override fun apiChat(request: ChatRequest): Single<ChatResponse> = apiService.apiChat(request)
}
