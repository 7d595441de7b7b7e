/*
 * Backs PremiumActivity through BaseViewModel with PremiumNavigator; it adds nothing, so the
 * purchase logic lives in the activity.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.premium

import android.app.Application
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider

class PremiumViewModel(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<PremiumNavigator>(application, dataManager, schedulerProvider)
