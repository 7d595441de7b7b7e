package com.lorvotro.summarize.quiz.mindmap.ui.activity.history

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class HistoryViewModel(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<HistoryNavigator>(application, dataManager, schedulerProvider) {

    private val _listVideo = MutableLiveData<List<VideoData>>()
    val listVideo: LiveData<List<VideoData>> = _listVideo

    private val _deleteModeVM = MutableLiveData<Boolean>()
    val deleteModeVM: LiveData<Boolean> = _deleteModeVM

    /**
     * Loads the stored rows, newest first. The navigator gets the list before listVideo changes, so
     * the adapter already holds it when the empty state is decided; deleteModeVM then takes the
     * delete mode the list is shown in.
     */
    fun getAllVideo(isDeleteMode: Boolean) {
        compositeDisposable.add(
            dataManager.getAllVideo()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ list ->
                    getNavigator()?.getListVideoSuccess(list)
                    _listVideo.value = list
                    _deleteModeVM.value = isDeleteMode
                }, { throwable -> Log.e("HistoryViewModel", "getAllVideo", throwable) })
        )
    }

    fun removeVideo(id: Int, position: Int) {
        compositeDisposable.add(
            dataManager.removeVideo(id)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    getNavigator()?.removeVideoSuccess(position)
                    dropFromListVideo(listOf(id))
                }, { throwable -> Log.e("HistoryViewModel", "removeVideo", throwable) })
        )
    }

    /**
     * videos holds (row id, list index) pairs, highest index first; the rows are deleted together
     * and each index is then reported in that order.
     */
    fun removeMultipleVideos(videos: List<Pair<Int, Int>>) {
        if (videos.isEmpty()) return
        compositeDisposable.add(
            dataManager.removeMultipleVideos(videos.map { it.first })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    videos.forEach { getNavigator()?.removeVideoSuccess(it.second) }
                    dropFromListVideo(videos.map { it.first })
                }, { throwable -> Log.e("HistoryViewModel", "removeMultipleVideos", throwable) })
        )
    }

    /** listVideo follows the stored rows, so deleting the last one brings back the empty state. */
    private fun dropFromListVideo(ids: List<Int>) {
        _listVideo.value = _listVideo.value?.filterNot { it.id in ids }
    }
}
