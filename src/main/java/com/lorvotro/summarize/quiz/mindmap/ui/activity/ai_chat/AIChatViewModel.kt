/*
 * Sends a chat question to the API and reports the answer, the loading state and failures through
 * three LiveData values. The request runs on the io scheduler and its result is handled on the ui
 * scheduler, where LiveData values can be set directly.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.data.model.api.ChatRequest
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class AIChatViewModel(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<AIChatNavigator>(application, dataManager, schedulerProvider) {

    private val _reply = MutableLiveData<String>()
    val reply: LiveData<String> = _reply

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    fun sendMessage(request: ChatRequest) {
        // Loading is set before subscribing, so the screen disables sending at once. Both outcomes
        // set it back to false.
        _loading.value = true
        compositeDisposable.add(
            dataManager.apiChat(request)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    _loading.value = false
                    getNavigator()?.logEventChat("reply")
                    // A response without data posts an empty reply instead of skipping the update.
                    _reply.value = response.data?.reply ?: ""
                }, { throwable ->
                    _loading.value = false
                    getNavigator()?.logEventChat("failed")
                    // A null message posts an empty string, so observers still fire on every
                    // failure.
                    _error.value = throwable.message ?: ""
                })
        )
    }
}
