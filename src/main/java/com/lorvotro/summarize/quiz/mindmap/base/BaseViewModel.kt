package com.lorvotro.summarize.quiz.mindmap.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider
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

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
