/*
 * A view model with no state or calls of its own, giving the onboarding screen the BaseViewModel
 * typed to OnboardNavigator.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard

import android.app.Application
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class OnboardViewModel(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<OnboardNavigator>(application, dataManager, schedulerProvider)
