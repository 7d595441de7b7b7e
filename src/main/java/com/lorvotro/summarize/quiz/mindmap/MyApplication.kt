package com.lorvotro.summarize.quiz.mindmap

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.google.firebase.FirebaseApp
import com.lorvotro.summarize.quiz.mindmap.ads.AppOpenAdManager
import com.lorvotro.summarize.quiz.mindmap.data.AppDataManager
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider
import com.revenuecat.purchases.Purchases

/**
 * The application: it holds the one DataManager and SchedulerProvider, the ViewModels shared
 * between screens (its own ViewModelStore) and the app-open ad manager.
 */
class MyApplication : Application(), ViewModelStoreOwner {
    lateinit var dataManager: DataManager
    lateinit var schedulerProvider: SchedulerProvider
    private lateinit var appOpenAdManager: AppOpenAdManager

    override val viewModelStore = ViewModelStore()

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        Purchases.configure(this)
        dataManager = AppDataManager(this)
        schedulerProvider = SchedulerProvider()
        appOpenAdManager = AppOpenAdManager(this)
    }

    /** Builds any ViewModel that takes (Application, DataManager, SchedulerProvider). */
    fun getViewModelFactory(dataManager: DataManager, schedulerProvider: SchedulerProvider) =
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                modelClass.getConstructor(
                    Application::class.java, DataManager::class.java, SchedulerProvider::class.java
                ).newInstance(this@MyApplication, dataManager, schedulerProvider)
        }

    /** Loads the app-open ad shown once the splash hands over to onboarding. */
    fun loadOpenAd(activity: Activity) {
        appOpenAdManager.loadAd(activity, isOnboard = true)
    }
}
