/*
 * Describes the remote endpoints for Retrofit, which builds the implementation used in
 * AppDataManager from these annotations. One GET fetches a video's details by the id in its path.
 * Every other call is a POST whose body object Gson writes as JSON. The RxJava3 call adapter makes
 * each call a Single that starts the request when subscribed.
 */
package com.lorvotro.summarize.quiz.mindmap.data.remote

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
import com.lorvotro.summarize.quiz.mindmap.model.FlashCardRequest
import com.lorvotro.summarize.quiz.mindmap.model.SubTitleResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The video and summary service's endpoints, relative to the base URL (the base_url string resource).
 * Each answers once; an HTTP error comes out as the Single's error.
 */
interface ApiService {

    /**
     * The paths have no leading slash, so Retrofit resolves them under the base URL's path, which
     * must end in a slash. The id is URL-encoded into the path.
     */
    @GET("video/{videoId}")
    fun getVideoInfo(@Path("videoId") videoId: String): Single<SubTitleResponse>

    @POST("summary")
    fun apiSummary(@Body request: SummaryRequest): Single<SummaryResponse>

    @POST("summary/qa")
    fun apiSummaryQA(@Body request: SummaryRequest): Single<SummaryQAResponse>

    @POST("quiz")
    fun apiQuiz(@Body request: QuizRequest): Single<QuizResponse>

    @POST("mindmap")
    fun apiMindMap(@Body request: MindMapRequest): Single<MindMapResponse>

    @POST("flashcards")
    fun apiFlashCards(@Body request: FlashCardRequest): Single<FlashCardResponse>

    @POST("chat")
    fun apiChat(@Body request: ChatRequest): Single<ChatResponse>
}
