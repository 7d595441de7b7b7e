package com.lorvotro.summarize.quiz.mindmap.di.component

import androidx.viewbinding.ViewBinding
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel

/**
 * Gives a screen its ViewModel: the class named by the screen's second type argument, built by
 * MyApplication's factory and kept in the screen's ViewModelStore.
 */
class ActivityComponent(private val activity: BaseActivity<*, *>) {
    fun <VB : ViewBinding, VM : BaseViewModel<*>> inject(screen: BaseActivity<VB, VM>) {
        screen.mViewModel = viewModelFor(screen, activity.application, screen.javaClass, BaseActivity::class.java)
    }
}
