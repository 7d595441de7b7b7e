/*
 * Gives every tab hosted by a BaseActivity the same startup. onAttach stores the host, and
 * onCreate runs injection before super.onCreate. onCreateView then inflates the binding, and
 * onViewCreated calls initControls, so subclasses can rely on mViewModel and mViewBinding being
 * set there.
 */
package com.lorvotro.summarize.quiz.mindmap.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.FragmentComponent

/**
 * The base of every tab: it gets its ViewModel, inflates its binding, then hands over to
 * initControls. The helpers are its activity's.
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel<*>> : Fragment() {
    lateinit var mViewBinding: VB
    lateinit var mViewModel: VM
    /**
     * This is set in onAttach. Reading it, or sizeScreenWidth or any helper below, before the
     * fragment is attached throws UninitializedPropertyAccessException.
     */
    lateinit var baseActivity: BaseActivity<*, *>

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun performDependencyInjection(buildComponent: FragmentComponent)

    abstract fun initControls(view: View, savedInstanceState: Bundle?)

    val sizeScreenWidth: Int get() = baseActivity.getSizeScreenWidth()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host is not a BaseActivity, so this fragment
        // can only be shown inside one.
        baseActivity = context as BaseActivity<*, *>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, as in BaseActivity, so mViewModel is set before
        // the fragment's saved state is restored.
        performDependencyInjection(FragmentComponent(this))
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new binding is made each time the view is created, and it replaces the binding from
        // any earlier view of this fragment.
        mViewBinding = getViewBinding(inflater, container)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initControls(view, savedInstanceState)
    }

    fun isPurchased(): Boolean = baseActivity.isPurchased()

    fun isPurchasedNoAds(): Boolean = baseActivity.isPurchasedNoAds()

    fun isNetworkAvailable(context: Context): Boolean = baseActivity.isNetworkAvailable(context)

    fun logEvent(context: Context, eventName: String, value: String) =
        baseActivity.logEvent(context, eventName, value)

    fun showToast(message: String) = baseActivity.showToast(message)
}
