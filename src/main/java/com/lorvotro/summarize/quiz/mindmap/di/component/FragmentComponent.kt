package com.lorvotro.summarize.quiz.mindmap.di.component

import androidx.viewbinding.ViewBinding
import com.lorvotro.summarize.quiz.mindmap.base.BaseFragment
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel

/**
 * Gives a tab its ViewModel, like ActivityComponent, kept in the fragment's ViewModelStore.
 */
class FragmentComponent(private val fragment: BaseFragment<*, *>) {
    fun <VB : ViewBinding, VM : BaseViewModel<*>> inject(screen: BaseFragment<VB, VM>) {
        screen.mViewModel =
            viewModelFor(screen, fragment.requireActivity().application, screen.javaClass, BaseFragment::class.java)
    }
}
