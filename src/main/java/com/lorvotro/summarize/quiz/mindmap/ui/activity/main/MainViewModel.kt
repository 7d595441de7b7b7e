/*
 * An empty view model that supplies BaseViewModel, typed to MainNavigator, for the main screen; it
 * holds no state and makes no data calls.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.main

import android.app.Application
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class MainViewModel(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<MainNavigator>(application, dataManager, schedulerProvider)
