/*
 * Declares the summary-type screen's view model. It adds no members and only binds BaseViewModel
 * to SummaryTypeNavigator.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary_type

import android.app.Application
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

/**
 * All three constructor arguments pass unchanged to BaseViewModel.
 */
class SummaryTypeViewModel(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<SummaryTypeNavigator>(application, dataManager, schedulerProvider)
