/*
 * Declares the tutorial screen's view model. It has no members and only fixes BaseViewModel's
 * navigator type to TutorialNavigator.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.tutorial

import android.app.Application
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

/**
 * Each dependency goes straight to BaseViewModel's constructor.
 */
class TutorialViewModel(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<TutorialNavigator>(application, dataManager, schedulerProvider)
