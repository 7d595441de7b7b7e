/*
 * Finds a screen's ViewModel class by reflection on its generic superclasses. It then gets the
 * instance from the owner's ViewModelStore using the application's factory.
 */
package com.lorvotro.summarize.quiz.mindmap.di.component

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvotro.summarize.quiz.mindmap.MyApplication
import java.lang.reflect.ParameterizedType

/** The ViewModel named by the second type argument that screenClass gives base. */
@Suppress("UNCHECKED_CAST")
internal fun <VM> viewModelFor(
    owner: ViewModelStoreOwner,
    application: Application,
    screenClass: Class<*>,
    base: Class<*>
): VM {
    var type = screenClass.genericSuperclass
    // Each pass moves up one class. A supertype that is not a class, or the null above Object,
    // ends the search with IllegalArgumentException.
    while (!(type is ParameterizedType && type.rawType == base)) {
        val raw = (if (type is ParameterizedType) type.rawType else type) as? Class<*>
            ?: throw IllegalArgumentException("${screenClass.name} does not extend ${base.simpleName}")
        type = raw.genericSuperclass
    }
    // Index 1 is the second type argument. For example, BaseActivity<ActivityAiChatBinding,
    // AIChatViewModel> gives AIChatViewModel.
    val viewModelClass = (type as ParameterizedType).actualTypeArguments[1] as Class<out ViewModel>
    val app = application as MyApplication
    val factory = app.getViewModelFactory(app.dataManager, app.schedulerProvider)
    return ViewModelProvider(owner, factory)[viewModelClass] as VM
}
