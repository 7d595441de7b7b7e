/*
 * Backs both SettingsActivity and SettingsFragment through BaseViewModel with SettingsNavigator;
 * it adds no state or methods of its own.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.setting

import android.app.Application
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class SettingsViewModel(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<SettingsNavigator>(application, dataManager, schedulerProvider)
