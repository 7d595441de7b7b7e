/*
 * Generates a summary of a video's captions through the data manager and persists it, reporting
 * progress to the UI through a single LiveData of GenerateState. generateSummary calls
 * apiSummaryQA for the question-and-answer style and apiSummary for every other style, then hands
 * non-empty content to saveData, which stores a VideoData record. The shared Globals.countGenerate
 * counter is raised once per started generation and lowered exactly once on whichever path ends
 * it: empty content, an exception, or the save's success or error callback.
 */
package com.lorvotro.summarize.quiz.mindmap.sharedviewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SharedSummaryViewModel(
    application: Application,
    private val dataManager: DataManager,
    private val schedulerProvider: SchedulerProvider
) : AndroidViewModel(application) {
    
    /**
     * Every state carries the request's date so an observer can match it to the generation it
     * belongs to.
     */
    sealed class GenerateState {
        data class Loading(val dateUpdate: String) : GenerateState()
        data class Error(val message: String, val dateUpdate: String) : GenerateState()
        data class Success(val content: String, val dateUpdate: String, val videoId: Int) : GenerateState()
    }
    
    private val _generateState = MutableLiveData<GenerateState>()
    val generateState: LiveData<GenerateState> = _generateState
    
    /**
     * Builds a VideoData with an empty videoId and authorUrl and status 0, and saves it; Success
     * carries the id the save returns rather than the content's own id.
     */
    private fun saveData(
        date: String,
        name: String?,
        author: String?,
        thumbUrl: String?,
        translate: String,
        style: String,
        summary: String,
        captions: String,
        videoUrl: String,
        transcription: List<TranscriptionModel>? = null
    ) {
        // The coroutine only subscribes and then finishes, while the Rx chain does the save on the
        // provider's io scheduler and delivers its callbacks on the ui scheduler.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                dataManager.saveVideoData(
                    VideoData(
                        videoId = "",
                        language = translate,
                        dateUpdate = date,
                        videoTitle = name,
                        authorName = author,
                        authorUrl = "",
                        videoUrl = videoUrl,
                        thumbUrl = thumbUrl,
                        summary = summary,
                        feature = style,
                        captions = captions,
                        status = 0,
                        listTranscription = transcription
                    )
                )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { id ->
                            Globals.countGenerate--
                            _generateState.postValue(GenerateState.Success(summary, date, id.toInt()))
                        }, { throwable ->
                            Globals.countGenerate--
                            throwable.printStackTrace()
                            _generateState.postValue(GenerateState.Error(throwable.message ?: "Unknown error", date))
                        })
            } catch (e: Exception) {
                // Covers failures while building the record or subscribing, which never reach the
                // Rx error callback, so the counter is still lowered once.
                Globals.countGenerate--
                e.printStackTrace()
                _generateState.postValue(GenerateState.Error(e.message ?: "Unknown error", date))
            }
        }
    }
    
    fun generateSummary(
        translate: String, style: String, titleVideo: String, captions: String,
        date: String, name: String?, author: String?, thumbUrl: String?,
        videoUrl: String, transcription: List<TranscriptionModel>?
    ) {
        // viewModelScope runs on the main dispatcher, so the limit check and the increment below
        // run on the main thread.
        viewModelScope.launch {
            // At most three generations may be pending at once
            if (Globals.countGenerate >= 3) {
                // When the limit is reached the request is dropped without posting any state, so
                // observers keep the previous state.
                return@launch
            }
            
            try {
                // Loading is posted before either branch, so every request that passes the limit
                // check shows Loading first.
                _generateState.postValue(GenerateState.Loading(date))
                
                if (style == "question_and_answer") {
                    // The counter is raised before the network call and lowered when saveData
                    // ends or the generation fails, so a generation counts as pending until then.
                    Globals.countGenerate++
                    val response = withContext(Dispatchers.IO) {
                        // blockingGet rethrows a failed request as an exception, which the outer
                        // catch turns into an Error state.
                        dataManager.apiSummaryQA(translate, style, titleVideo, captions).blockingGet()
                    }
                    
                    // For an item with id 1, question "What?" and answer "**Yes**", the loop
                    // appends "Question 1: What?\n\nAnswer:\nYes\n\n", because the bold markers
                    // are removed.
                    if (response.data?.questionAnswers != null) {
                        val summary = StringBuilder()
                        for (item in response.data.questionAnswers) {
                            summary.append("Question ").append(item.id).append(": ")
                                .append(item.question).append("\n\n")
                            summary.append("Answer:\n").append(item.answer?.replace("**", ""))
                                .append("\n\n")
                        }
                        
                        // The style passed on is fixed to the literal string, not taken from the
                        // response.
                        saveData(
                            date, name, author, thumbUrl, translate,
                            "question_and_answer", summary.toString(), captions, videoUrl, transcription
                        )
                    } else {
                        Globals.countGenerate--
                        _generateState.postValue(GenerateState.Error("No content", date))
                    }
                } else {
                    Globals.countGenerate++
                    val response = withContext(Dispatchers.IO) {
                        dataManager.apiSummary(translate, style, titleVideo, captions).blockingGet()
                    }
                    
                    if (response.data?.content != null) {
                        // The stored style comes from the response's feature field, falling back
                        // to an empty string when it is null.
                        saveData(
                            date, name, author, thumbUrl, translate,
                            response.data.feature ?: "", response.data.content, captions, videoUrl, transcription
                        )
                    } else {
                        Globals.countGenerate--
                        _generateState.postValue(GenerateState.Error("No content", date))
                    }
                }
            } catch (e: Exception) {
                // Lowers the counter that either branch raised before its network call, because a
                // thrown call never reaches saveData.
                Globals.countGenerate--
                _generateState.postValue(GenerateState.Error(e.message ?: "Unknown error", date))
            }
        }
    }
}
