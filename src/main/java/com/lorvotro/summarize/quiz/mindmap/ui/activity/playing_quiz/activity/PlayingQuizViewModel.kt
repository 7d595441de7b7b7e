/*
 * Asks for a generated quiz for one video and publishes the outcome through three LiveData
 * streams: loading, the quiz list and an error message. The request runs on the io scheduler and
 * its result is handled on the ui scheduler, so every LiveData value is set on the main thread. A
 * non-empty list is also handed to dataManager.updateQuizs and updateVideoRow for that video id.
 * Success or failure is reported to the screen as an event name through the navigator.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz.activity

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.data.model.api.QuizRequest
import com.lorvotro.summarize.quiz.mindmap.model.QuizModel
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class PlayingQuizViewModel(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<PlayingQuizNavigator>(application, dataManager, schedulerProvider) {

    private val _quizs = MutableLiveData<List<QuizModel>>()
    val quizs: LiveData<List<QuizModel>> = _quizs

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    /**
     * loading is set to true before subscribing and is reset to false in both the success branch
     * and the error branch.
     */
    fun generateQuiz(videoId: Int, request: QuizRequest) {
        _loading.value = true
        compositeDisposable.add(
            dataManager.apiQuiz(request)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    val quizs = response.data?.quizs ?: emptyList()
                    _loading.value = false
                    // A response with no data, or with an empty list, counts as a failure, and
                    // error receives an empty string, so observers get an error event that has no
                    // message.
                    if (quizs.isEmpty()) {
                        getNavigator()?.logEventQuiz("generate_failed")
                        _error.value = ""
                    } else {
                        getNavigator()?.logEventQuiz("generate_success")
                        _quizs.value = quizs
                        // This runs only after quizs has been published, and it uses the video id
                        // that was passed to generateQuiz.
                        updateVideoRow(videoId, dataManager.updateQuizs(videoId, quizs))
                    }
                }, { throwable ->
                    getNavigator()?.logEventQuiz("generate_failed")
                    _loading.value = false
                    // A throwable with no message also yields an empty string here.
                    _error.value = throwable.message ?: ""
                })
        )
    }
}
