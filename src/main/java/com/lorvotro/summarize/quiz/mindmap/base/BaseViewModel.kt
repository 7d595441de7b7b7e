package com.lorvotro.summarize.quiz.mindmap.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.lang.ref.WeakReference

/**
 * The base of every screen's ViewModel: the DataManager, the schedulers, the subscriptions it
 * disposes when cleared, and the screen it calls back (held weakly, as it outlives the screen).
 */
abstract class BaseViewModel<N>(
    application: Application,
    val dataManager: DataManager,
    val schedulerProvider: SchedulerProvider
) : AndroidViewModel(application) {

    val compositeDisposable = CompositeDisposable()

    private var navigator: WeakReference<N>? = null

    fun setNavigator(navigator: N) {
        this.navigator = WeakReference(navigator)
    }

    fun getNavigator(): N? = navigator?.get()

    /** Runs update on the video's row, then keeps the row (read back) in Globals.videoData. */
    protected fun updateVideoRow(videoId: Int, update: Single<Int>) {
        compositeDisposable.add(
            update
                .flatMap { dataManager.getVideoById(videoId) }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ videoData ->
                    Globals.videoData = videoData
                }, { throwable -> throwable.printStackTrace() })
        )
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
