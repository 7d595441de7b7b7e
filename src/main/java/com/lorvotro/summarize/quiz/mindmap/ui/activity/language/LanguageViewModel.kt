/*
 * A view model with nothing of its own: it gives LanguageActivity the BaseViewModel that
 * BaseActivity requires, typed to LanguageNavigator, and adds no state or calls.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.language

import android.app.Application
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class LanguageViewModel(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<LanguageNavigator>(application, dataManager, schedulerProvider)
