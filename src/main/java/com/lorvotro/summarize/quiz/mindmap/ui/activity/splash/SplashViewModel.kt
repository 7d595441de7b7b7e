/*
 * Splash view model with SplashNavigator as its navigator type; it adds nothing to BaseViewModel,
 * so all of its behaviour is inherited.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.splash

import android.app.Application
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class SplashViewModel(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<SplashNavigator>(application, dataManager, schedulerProvider)
