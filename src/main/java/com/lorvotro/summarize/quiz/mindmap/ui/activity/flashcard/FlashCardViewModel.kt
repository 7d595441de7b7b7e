/*
 * Requests flash cards from the API and publishes them together with loading and error states. It
 * then writes the new cards to the stored video row given by videoId. The call runs on the io
 * scheduler, and its outcome is handled on the ui scheduler.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.model.FlashCard
import com.lorvotro.summarize.quiz.mindmap.model.FlashCardRequest
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class FlashCardViewModel(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<FlashCardNavigator>(application, dataManager, schedulerProvider) {

    private val _flashCards = MutableLiveData<List<FlashCard>>()
    val flashCards: LiveData<List<FlashCard>> = _flashCards

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    /**
     * videoId is only used for the database update and is not part of the request.
     */
    fun generateFlashCards(videoId: Int, request: FlashCardRequest) {
        _loading.value = true
        compositeDisposable.add(
            dataManager.apiFlashCards(request)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    val cards = response.data?.flashCards ?: emptyList()
                    getNavigator()?.logEventFlashCard("generate_success")
                    _loading.value = false
                    _flashCards.value = cards
                    // When the response holds no cards, an empty list is passed to the update as
                    // well.
                    updateVideoRow(videoId, dataManager.updateFlashCards(videoId, cards))
                }, { throwable ->
                    getNavigator()?.logEventFlashCard("generate_failed")
                    // On failure no cards are posted, so flashCards keeps its earlier value.
                    _loading.value = false
                    _error.value = throwable.message ?: ""
                })
        )
    }
}
