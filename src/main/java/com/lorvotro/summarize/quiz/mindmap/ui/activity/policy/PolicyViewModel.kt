/*
 * Backs PolicyActivity through BaseViewModel with PolicyNavigator as its navigator type; it adds
 * no state or methods of its own.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.policy

import android.app.Application
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class PolicyViewModel(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<PolicyNavigator>(application, dataManager, schedulerProvider)
