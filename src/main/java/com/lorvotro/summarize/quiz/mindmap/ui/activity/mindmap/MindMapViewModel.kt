/*
 * Requests a mind map for a video and publishes the outcome through three LiveData: loading, the
 * mind map list and an error string. Results are observed on the UI scheduler. A success also
 * stores the map against the video id.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.data.model.api.MindMapRequest
import com.lorvotro.summarize.quiz.mindmap.model.MindMapModel
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class MindMapViewModel(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<MindMapNavigator>(application, dataManager, schedulerProvider) {

    private val _mindMaps = MutableLiveData<List<MindMapModel>>()
    val mindMaps: LiveData<List<MindMapModel>> = _mindMaps

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    fun generateMindMap(videoId: Int, request: MindMapRequest) {
        _loading.value = true
        compositeDisposable.add(
            dataManager.apiMindMap(request)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    _loading.value = false
                    // A response with no data or no mindMap counts as a failure and is logged as
                    // generate_failed, the same as a thrown error.
                    val mindMap = response.data?.mindMap
                    if (mindMap == null) {
                        getNavigator()?.logEventMindMap("generate_failed")
                        // An empty string is enough, because the screen reacts to any error value
                        // rather than to its text.
                        _error.value = ""
                    } else {
                        getNavigator()?.logEventMindMap("generate_success")
                        _mindMaps.value = listOf(mindMap)
                        // setValue runs the screen's observer at once, so the outline is drawn
                        // before the map is stored for videoId.
                        updateVideoRow(videoId, dataManager.updateMindMaps(videoId, listOf(mindMap)))
                    }
                }, { throwable ->
                    getNavigator()?.logEventMindMap("generate_failed")
                    _loading.value = false
                    _error.value = throwable.message ?: ""
                })
        )
    }
}
